/*
 * Holds four string fields for one choice, each defaulting to empty.
 */
package nl.ralrenix.model

class Choice {
    var _id: String = ""
    var event: String = ""
    var name: String = ""
    var choiceList: String = ""
}
