/*
 * Holds a user's profile, mostly as DefaultData wrappers, plus a few flags and an optional QR code
 * string. Three constructors cover an empty user, a user known only by _id, and a new user built
 * from sign-up details. All three assign the same six wrappers that have no initializer.
 */
package nl.ralrenix.model

import nl.alverex.model.Credentials
import nl.alverex.model.DefaultData

class User {

  var visible_in_businessbook = DefaultData()
  var credentials = DefaultData()
  var profile_image = DefaultData()
    var name = DefaultData()
    var phone = DefaultData()
    var company = UserCompany()
    var function = DefaultData()
    /**
     * These six have no initializer, so every constructor must assign them or the class will not
     * compile.
     */
    var admin: DefaultData
    var about: DefaultData
    var linkedin: DefaultData
    var last_app_activity: DefaultData
    var time_first_logged_in: DefaultData
    var last_activity: DefaultData
    var seasonInfo  = SeasonInfo()
  var _id: String? = null

    var is_checked: Boolean = false
    var data: User? = null
    var qrCode: String? = null
    var avg_checked: Boolean = false
  constructor() {
    admin = DefaultData()
    about = DefaultData()
    linkedin = DefaultData()
    last_app_activity = DefaultData()
    time_first_logged_in = DefaultData()
    last_activity = DefaultData()
  }

  constructor(_id: String) {
    admin = DefaultData()
    about = DefaultData()
    linkedin = DefaultData()
    last_app_activity = DefaultData()
    time_first_logged_in = DefaultData()
    last_activity = DefaultData()
    this._id = _id
  }

  /**
   * Wraps the inputs with labels: credentials as "credentials", an empty Media list as "media",
   * and name and phone as "text". _id stays null here.
   */
  constructor(email: String, password: String, name: String, company: UserCompany, phone: String) {
    admin = DefaultData()
    about = DefaultData()
    linkedin = DefaultData()
    last_app_activity = DefaultData()
    time_first_logged_in = DefaultData()
    last_activity = DefaultData()
    credentials = DefaultData("credentials", Credentials(email, password, false))
    profile_image = DefaultData("media", emptyList<Media>())
    this.name = DefaultData("text", name)
    this.phone = DefaultData("text", phone)
    this.company = company
  }
}
