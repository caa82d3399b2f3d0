package nl.alverex.wemalibrary

import nl.alverex.api.ApiHelper

/**
 * This device's profile at the push endpoint: registered once, then the member and the push token are
 * added to it.
 */
object DeviceProfileHelper {

    fun registerDevice(completionHandler: () -> Unit) {
        if (SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "") == "") {
            ApiHelper.registerDeviceProfile(completionHandler)
        } else {
            completionHandler()
        }
    }

    fun appendUserId(id: String, completionHandler: () -> Unit) {
        registerDevice { ApiHelper.updateDeviceProfile(hashMapOf("user_id" to id), completionHandler) }
    }

    fun appendPushToken(token: String, completionHandler: () -> Unit) {
        registerDevice { ApiHelper.appendPushToken(token, completionHandler) }
    }
}
