/*
 * Constructor-defined guest; every string defaults empty, and choices is a nullable HashMap
 * starting null.
 */
package nl.ralrenix.model

class Guest(var name: String = "",
            var last_name: String = "",
            var email: String = "",
            var company: String = "",
            var registered_by: String = "",
            var choices: HashMap<String, String>? = null)
