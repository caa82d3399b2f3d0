/*
 * Holds one colleague: an id, Credentials, and profile attributes each wrapped in DefaultData,
 * created empty so none is null; is_checked is a plain Boolean starting false.
 */
package nl.ralrenix.model

import nl.alverex.model.Credentials
import nl.alverex.model.DefaultData

class Colleague {
    var _id: String = ""
    var visible_in_businessbook: DefaultData = DefaultData()
    var credentials: Credentials = Credentials()
    var profile_image: DefaultData = DefaultData()
    var name: DefaultData = DefaultData()
    var function: DefaultData = DefaultData()
    var phone: DefaultData = DefaultData()
    var about: DefaultData = DefaultData()
    var admin: DefaultData = DefaultData()
    var company: DefaultData = DefaultData()
    var is_checked: Boolean = false
}
