/*
 * Holds a company's id and contact, address and branding attributes, each a non-null DefaultData
 * created empty.
 */
package nl.ralrenix.model

import nl.alverex.model.DefaultData

class Company {
    /**
     * Nullable nested Company of the same type, so one Company can wrap another.
     */
    var data: Company? = null
    var _id: String = ""
    var name: DefaultData = DefaultData()
    var description: DefaultData = DefaultData()
    var street: DefaultData = DefaultData()
    var zipcode: DefaultData = DefaultData()
    var place: DefaultData = DefaultData()
    var email: DefaultData = DefaultData()
    var phone: DefaultData = DefaultData()
    var website: DefaultData = DefaultData()
    var contact_person: DefaultData = DefaultData()
    var company_users: DefaultData = DefaultData()
    var logo: DefaultData = DefaultData()
    var slogan: DefaultData = DefaultData()
}
