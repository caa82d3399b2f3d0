/*
 * Holds one item with an optional id and two DefaultData fields, and exposes them as non-null
 * strings that fall back to an empty string.
 */
package nl.ralrenix.model

import nl.alverex.model.DefaultData

class Avg {
    var _id: String? = null
    var description: DefaultData? = null
    var name: DefaultData? = null

    val id: String
        get() {
            return if (_id != null) {
                _id!!
            } else {
                ""
            }
        }

    val title: String
        get() {
            // A null result or any exception from getData gives an empty string; getData is called
            // twice when the first call returns non-null.
            return try {
                if (name?.getData(String::class.java) != null) {
                    name!!.getData(String::class.java)
                } else {
                    ""
                }
            } catch (ex: Exception) {
                ""
            }

        }

    val condition: String
        get() {
            // condition reads the description field, with the same empty-string fallbacks as
            // title.
            return try {
                if (description?.getData(String::class.java) != null) {
                    description!!.getData(String::class.java)
                } else {
                    ""
                }
            } catch (ex: Exception) {
                ""
            }

        }
}
