/*
 * Pairs a User with a separate lastWordOfName string, both given defaults.
 */
package nl.ralrenix.model

class FilteredByLastName {
    var completeUserObject: User = User()
    var lastWordOfName: String = ""
}
