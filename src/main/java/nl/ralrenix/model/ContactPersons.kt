/*
 * Holds contact person strings in an array that starts empty.
 */
package nl.ralrenix.model

class ContactPersons {
    var contact_person: Array<String> = arrayOf()
}
