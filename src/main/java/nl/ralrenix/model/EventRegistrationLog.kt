/*
 * Pairs a company string with an event string, both defaulting empty.
 */
package nl.ralrenix.model

class EventRegistrationLog {
    var company: String = ""
    var event: String = ""
}
