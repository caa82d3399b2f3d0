/*
 * Describes one registration. Every constructor parameter has a default, so the class can be built
 * with no arguments.
 */
package nl.ralrenix.model

import java.util.HashMap

class Registration(name: String = "",
                   var function: String = "",
                   image: String? = null,
                   var registered_by: String = "",
                   var user_id: String = "",
                   var event_id: String = "",
                   var company_id: String = "",
                   var choices: HashMap<String, String>? = null) {
  var name = ""
  /**
   * This has no initializer. The init block assigns it from the parameter, so it stays null when
   * no image is given.
   */
  var image: String?

  init {
    this.name = name
    this.image = image
  }
}
