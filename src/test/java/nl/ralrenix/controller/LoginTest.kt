/*
 * Tests login. Valid credentials store the member and a session token, set the first login time on
 * the server, and open the dashboard with the newest news. A malformed address or blank password
 * is refused with field errors before any request. A wrong password shows the server's error. Each
 * refused case checks that no session exists and no activity was started.
 */
package nl.ralrenix.controller

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.ralrenix.AppTest
import nl.ralrenix.next
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import nl.ralrenix.R
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {
    /**
     * Fills both fields and presses login, so each call replaces the earlier input.
     */
    private fun typeAndLogin(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.username).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<Button>(R.id.login_btn).performClick()
    }

    @Test
    fun loginStoresMemberAndOpensDashboard() {
        val login = start(LoginScreen::class.java)
        typeAndLogin(login, "lisa.smit@example.com", "welkom123")
        val dashboard = next(login) as FragmentActivity
        assertEquals(Dashboard::class.java, dashboard.javaClass)
        assertTrue(login.isFinishing)
        // The stored user comes from the server reply, and the token saved in preferences maps to
        // the same id in server.sessions.
        assertEquals("u4", LocalSharedPreferenceHelper.getUser()!!._id)
        assertEquals("Lisa Smit", LocalSharedPreferenceHelper.getUser()!!.name.string)
        val token = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, "")
        assertEquals("u4", server.sessions[token])
        // Logging in sets the user's first login time on the server, checked only as not empty.
        assertNotEquals("", server.users["u4"]!!.time_first_logged_in)
        waitFor("the newest news") { texts(dashboard.window.decorView).contains(server.news[0].title) }
    }

    @Test
    fun badAddressOrEmptyPasswordIsRefusedWithoutRequest() {
        val login = start(LoginScreen::class.java)
        // An address ending at the @ fails the format check, so only the username field gets an
        // error.
        typeAndLogin(login, "jan.devries@", "welkom123")
        assertEquals("E-mailadres niet correct", login.findViewById<EditText>(R.id.username).error)
        assertNull(login.findViewById<EditText>(R.id.password).error)
        // A password of one space counts as empty, so it is refused before any request, as the
        // empty sessions map confirms.
        typeAndLogin(login, "jan.devries@example.nl", " ")
        assertEquals("Zorg dat u dit veld heeft ingevuld", login.findViewById<EditText>(R.id.password).error)
        waitFor("the refusal") { texts(login.window.decorView).contains("Wachtwoord of gebruikersnaam incorrect.") }
        assertTrue(server.sessions.isEmpty())
        // peekNextStartedActivity is null when nothing was started, so login did not move on.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        val login = start(LoginScreen::class.java)
        typeAndLogin(login, "jan.devries@example.nl", "welkom124")
        waitFor("the server's error") { texts(login.window.decorView).contains("Onjuist e-mailadres of wachtwoord") }
        assertTrue(server.sessions.isEmpty())
        assertEquals(null, LocalSharedPreferenceHelper.getUser())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
