/*
 * Mirrors Choice's fields, except choicelist is lowercase; EventChoice lists these.
 */
package nl.ralrenix.model

class Choices {
    var _id: String = ""
    var event: String = ""
    var name: String = ""
    var choicelist: String = ""
}
