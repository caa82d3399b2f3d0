/*
 * Process-wide, in-memory holder of loaded news, events, companies and users, the current company,
 * a login flag that defaults to true, and three untyped slots any caller can set and read.
 */
package nl.ralrenix.helper

import nl.ralrenix.model.Company
import nl.ralrenix.model.Event
import nl.ralrenix.model.News
import nl.ralrenix.model.User

object DataStorage {
    var parsedIntentData: Any? = null
    var secondParsedIntentData: Any? = null
    var thirdParsedIntentData: Any? = null
    var newsItems: List<News> = arrayListOf()
    var events: List<Event> = arrayListOf()
    var companies: List<Company> = listOf()
    var users: List<User> = listOf()
    var loggedUser: Boolean = true
    var company: Company = Company()
}
