/*
 * Holds an opponent: an id string, plus name and image as DefaultData.
 */
package nl.ralrenix.model

import nl.alverex.model.DefaultData

class Opponent {
  var _id = ""
  var name: DefaultData = DefaultData()
  var image: DefaultData = DefaultData()
}
