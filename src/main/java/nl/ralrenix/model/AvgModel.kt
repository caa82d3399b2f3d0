/*
 * Wraps an optional Data holding a list of Avg items.
 */
package nl.ralrenix.model

class AvgModel {
    var data: Data? = null
}
