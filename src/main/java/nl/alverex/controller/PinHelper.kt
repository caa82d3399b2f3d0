package nl.alverex.controller

import nl.alverex.wemalibrary.SharedPreferenceHelper

/**
 * The pincode of PinScreen, stored with the app's preferences; empty until one is chosen.
 */
object PinHelper {
    private val PINCODE = "PINCODE"

    val pincode: String get() = SharedPreferenceHelper.getPreferenceString(PINCODE, "")

    fun savePincode(pin: String) {
        SharedPreferenceHelper.savePreferenceString(PINCODE, pin)
    }
}
