/*
 * Holds a company's id, name, location, icon and its Registered entries.
 */
package nl.ralrenix.model

class EventRegistration {
    var company_id: String = ""
    var company_name: String = ""
    var company_location: String = ""
    var company_icon: String = ""
    var registrations: Array<Registered> = arrayOf()
}
