/*
 * Holds a subset of User's fields, each nullable and null by default, so a caller sets only the
 * fields it wants changed.
 */
package nl.ralrenix.model

import nl.alverex.model.Credentials
import nl.alverex.model.DefaultData

class UserToUpdate {
  var company: UserCompany? = null
  var credentials: DefaultData? = null
  var phone: DefaultData? = null
  var name: DefaultData? = null
  var profile_image: DefaultData? = null
  var visible_in_businessbook: DefaultData? = null
  var function: DefaultData? = null
  var admin: DefaultData? = null
  var about: DefaultData? = null
  var linkedin: DefaultData? = null
}
