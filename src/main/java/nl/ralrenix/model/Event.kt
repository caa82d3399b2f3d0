/*
 * Holds one event: DefaultData-wrapped details such as dates, location, guest permission and
 * registration limits, plus its choice lists and plain registration state fields. Strings,
 * Booleans and the Int default to empty, false and zero, while registeredUserModels stays null
 * until set.
 */
package nl.ralrenix.model

import nl.alverex.model.DefaultData

class Event {
    var _id: String = ""
    var images: DefaultData = DefaultData()
    var title: DefaultData = DefaultData()
    var description: DefaultData = DefaultData()
    var location: DefaultData = DefaultData()
    var date_from: DefaultData = DefaultData()
    var date_till: DefaultData = DefaultData()
    var guest_allowed: DefaultData = DefaultData()
    var max_registrations: DefaultData = DefaultData()
    var registered_users: DefaultData = DefaultData()
    var registered_label: String = ""
    var optional_field_required: DefaultData = DefaultData()
    var optional_field_label: DefaultData = DefaultData()
    var event_choice_lists: List<EventChoice> = listOf()
    var registeredUserModels: EventRegistration? = null
    var has_registered_once: Boolean = false
    var registered: Boolean = false
    var registration_closed_days: Int = 0
}
