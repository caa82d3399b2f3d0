/*
 * dataItems returns items, or a new empty ArrayList when items is null.
 */
package nl.ralrenix.model

import java.util.ArrayList

class Data {
    var items: List<Avg>? = null

    val dataItems: List<Avg>
        get() {
            return items ?: ArrayList()
        }
}
