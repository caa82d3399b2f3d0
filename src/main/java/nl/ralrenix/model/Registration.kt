package nl.ralrenix.model

import java.util.HashMap

class Registration(name: String = "",
                   function: String = "",
                   image: String? = null,
                   var registered_by: String = "",
                   var user_id: String = "",
                   var event_id: String = "",
                   var company_id: String = "",
                   choices: HashMap<String, String>? = null) {
  var name = ""
  var image: String?

  init {
    this.name = name
    this.image = image
  }
}
