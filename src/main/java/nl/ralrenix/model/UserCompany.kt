/*
 * A user's company: an id string and three DefaultData fields.
 */
package nl.ralrenix.model

import nl.alverex.model.DefaultData

class UserCompany {
  var _id = ""
  var name: DefaultData = DefaultData()
  var place: DefaultData = DefaultData()
  var logo: DefaultData = DefaultData()
}
