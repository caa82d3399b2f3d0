/*
 * Plain record of a registered entry: strings default to empty and archived defaults to false.
 */
package nl.ralrenix.model

class Registered {
  var archived = false
  var _id = ""
  var user_id = ""
  var name = ""
  var function = ""
  var image = ""
}
