/*
 * Checks that the welcome screen's two buttons open login and registration and each finishes the
 * welcome screen.
 */
package nl.ralrenix.controller

import android.widget.Button
import android.widget.TextView
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.next
import nl.ralrenix.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WelcomeScreenTest : AppTest() {
    @Test
    fun buttonsOpenLoginAndRegister() {
        val welcome = start(WelcomeScreen::class.java)
        welcome.findViewById<Button>(R.id.send_btn).performClick()
        assertEquals(LoginScreen::class.java, next(welcome).javaClass)
        assertTrue(welcome.isFinishing)

        // A fresh instance is needed because the first button finished the previous one.
        val again = start(WelcomeScreen::class.java)
        again.findViewById<TextView>(R.id.register_btn).performClick()
        assertEquals(RegisterScreen::class.java, next(again).javaClass)
        assertTrue(again.isFinishing)
    }
}
