/*
 * Covers the password reset screen. A valid address, even typed with spaces, is sent to the stub
 * server, and the screen closes back to the still-open login with a confirmation text. An empty
 * field or an address the server does not know keeps the screen open with an error and records no
 * reset. The back button finishes the screen.
 */
package nl.ralrenix.controller

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.next
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ForgotPasswordScreenTest : AppTest() {
    @Test
    fun knownAddressIsResetOnTheServerAndGoesBackToLogin() {
        val login = start(LoginScreen::class.java)
        login.findViewById<TextView>(R.id.forgot_password).performClick()
        val forgot = next(login) as ForgotPasswordScreen
        // The typed value has an inner and a trailing space; the server receives it with both
        // removed.
        forgot.findViewById<EditText>(R.id.username).setText("sanne.jansen @example.nl ")
        forgot.findViewById<Button>(R.id.send_btn).performClick()
        waitFor("the reset") { forgot.isFinishing }
        assertEquals(listOf("sanne.jansen@example.nl"), server.passwordResets)
        // Only the reset screen finishes; login stays beneath it.
        assertFalse(login.isFinishing)
        waitFor("the message") { texts(forgot.window.decorView).contains("Er is een email verzonden om je wachtwoord te wijzigen") }
    }

    @Test
    fun emptyOrUnknownAddressStaysOnTheScreen() {
        val forgot = start(ForgotPasswordScreen::class.java)
        // Sending with an empty field asks for an address before any request.
        forgot.findViewById<Button>(R.id.send_btn).performClick()
        waitFor("the request for an address") { texts(forgot.window.decorView).contains("Vul je e-mailadres in") }

        // The stub server rejects this address, so its error text appears and passwordResets stays
        // empty.
        forgot.findViewById<EditText>(R.id.username).setText("niemand@example.nl")
        forgot.findViewById<Button>(R.id.send_btn).performClick()
        waitFor("the server's error") { texts(forgot.window.decorView).contains("Onbekend e-mailadres") }
        assertFalse(forgot.isFinishing)
        assertTrue(server.passwordResets.isEmpty())

        forgot.findViewById<TextView>(R.id.back_button).performClick()
        assertTrue(forgot.isFinishing)
    }
}
