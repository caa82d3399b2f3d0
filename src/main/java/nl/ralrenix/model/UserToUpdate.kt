package nl.ralrenix.model

import nl.alverex.model.Credentials
import nl.alverex.model.DefaultData

/**
 * Like User's fields, but each starts null, so an unset field differs from a default-constructed
 * DefaultData.
 */
class UserToUpdate {
  var company: UserCompany? = null
  var credentials: DefaultData<Credentials>? = null
  var phone: DefaultData<String>? = null
  var name: DefaultData<String>? = null
  var profile_image: DefaultData<List<Media>>? = null
  var visible_in_businessbook: DefaultData<Boolean>? = null
  var function: DefaultData<String>? = null
  var admin: DefaultData<Boolean>? = null
  var about: DefaultData<String>? = null
  var linkedin: DefaultData<String>? = null
}
