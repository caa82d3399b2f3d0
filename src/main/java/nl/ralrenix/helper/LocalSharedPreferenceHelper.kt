/*
 * Stores the logged-in user as Gson JSON, along with string values, in the private preferences
 * file named SharedPreferenceHelper.PREF_APP. Accepted condition ids are appended to one "AVG"
 * string, and hasChecked searches it.
 */
package nl.ralrenix.helper

import android.content.Context
import com.google.gson.Gson
import nl.ralrenix.R
import nl.ralrenix.model.User
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.alverex.wemalibrary.globalContext

object LocalSharedPreferenceHelper {

    /**
     * Reads through getUser on every access. JvmName keeps the generated getter from clashing with
     * getUser().
     */
    val user: User?
        @JvmName("storedUser") get() = getUser()

    fun setUser(user: User?) {
        saveProfile(user)
    }

    /**
     * Reads the JSON written by saveProfile; null when no member is stored.
     */
    fun getUser(): User? = Gson().fromJson(getPreferenceString("logged_user", ""), User::class.java)

    fun saveProfile(user: User?) {
        val preferences = globalContext.getSharedPreferences(SharedPreferenceHelper.PREF_APP, Context.MODE_PRIVATE)
        // Gson writes null as "null", and reading that back yields null, so setUser(null) clears
        // the stored user.
        preferences.edit().putString("logged_user", Gson().toJson(user)).apply()
    }

    /**
     * Read from resources when the object initializes, so globalContext must be ready before the
     * first use.
     */
    val PREF_APP: String = globalContext.getString(R.string.app_pref_id)
    val SESSION = "SESSION"
    val SESSION_TOKEN = "SESSION_TOKEN"
    val DEVICE_TOKEN_ID = "DEVICE_TOKEN_ID"

    fun savePreferenceString(key: String, value: String) {
        val preferences = globalContext.getSharedPreferences(SharedPreferenceHelper.PREF_APP, Context.MODE_PRIVATE)
        preferences.edit().putString(key, value).apply()
    }

    fun getPreferenceString(key: String, defaultValue: String): String {
        val preferences = globalContext.getSharedPreferences(SharedPreferenceHelper.PREF_APP, Context.MODE_PRIVATE)
        // A missing key returns defaultValue.
        return preferences.getString(key, defaultValue).toString()
    }

    fun hasChecked(id: String): Boolean {
        val preferences = globalContext.getSharedPreferences(SharedPreferenceHelper.PREF_APP, Context.MODE_PRIVATE)
        val general = preferences.getString("AVG", "")
        // Matches by substring. After "12" is stored, hasChecked("1") also returns true.
        return general?.contains(id)!!
    }

    fun checkConditions(id: String) {
        // Appends id + " , " to the existing value, so "a" then "b" gives "a , b , ". Calling it
        // again with an id appends that id again.
        globalContext.getSharedPreferences(SharedPreferenceHelper.PREF_APP, Context.MODE_PRIVATE).edit().putString("AVG", globalContext.getSharedPreferences(SharedPreferenceHelper.PREF_APP, Context.MODE_PRIVATE).getString("AVG", "") + id + " , ").apply()
    }
}
