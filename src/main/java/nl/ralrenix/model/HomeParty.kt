/*
 * Holds an id plus name and image, each a non-null DefaultData.
 */
package nl.ralrenix.model

import nl.alverex.model.DefaultData

class HomeParty {
    var _id: String = ""
    var name: DefaultData = DefaultData()
    var image: DefaultData = DefaultData()
}
