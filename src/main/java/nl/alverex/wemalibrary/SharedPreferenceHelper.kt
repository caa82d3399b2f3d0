/*
 * Reads and writes strings in one private preference file, named by the app_pref_id resource and
 * resolved through globalContext on each access.
 */
package nl.alverex.wemalibrary

import android.content.Context

/**
 * The library's stored values, in the app's preference file (app_pref_id).
 */
object SharedPreferenceHelper {
    val PREF_APP: String get() = globalContext.getString(R.string.app_pref_id)
    val SESSION_TOKEN = "SESSION_TOKEN"
    val DEVICE_TOKEN_ID = "DEVICE_TOKEN_ID"
    private val LANGUAGE = "LANGUAGE"
    private val AVG = "AVG"

    private fun preferences(context: Context = globalContext) = context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE)

    fun savePreferenceString(key: String, value: String) {
        // apply saves to disk in the background, while the new value can be read back at once.
        preferences().edit().putString(key, value).apply()
    }

    fun getPreferenceString(key: String, defaultValue: String): String {
        return preferences().getString(key, defaultValue) ?: defaultValue
    }

    fun hasChecked(id: String): Boolean {
        // Accepted ids are kept as one string, each followed by " , ", and the check searches that
        // string for id.
        return getPreferenceString(AVG, "").contains(id)
    }

    fun checkConditions(id: String) {
        savePreferenceString(AVG, getPreferenceString(AVG, "") + id + " , ")
    }

    fun getLanguage(context: Context): String {
        return preferences(context).getString(LANGUAGE, "") ?: ""
    }

    fun setLanguage(language: String) {
        savePreferenceString(LANGUAGE, language)
    }
}
