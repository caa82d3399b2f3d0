/*
 * Groups a named list of Choices under an event string, list starting empty.
 */
package nl.ralrenix.model

class EventChoice {
    var _id: String = ""
    var event: String = ""
    var name: String = ""
    var choices: List<Choices> = listOf()
}
