package nl.ralrenix.controller

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import nl.ralrenix.AppTest
import nl.ralrenix.next
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import nl.ralrenix.R
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun loginStoresMemberAndOpensDashboard() {
        val login = start(LoginScreen::class.java)
        login.findViewById<EditText>(R.id.username).setText("lisa.smit@example.com")
        login.findViewById<EditText>(R.id.password).setText("welkom123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        val dashboard = next(login) as FragmentActivity
        assertEquals(Dashboard::class.java, dashboard.javaClass)
        assertEquals("u4", LocalSharedPreferenceHelper.getUser()!!._id)
        assertNotEquals("", server.users["u4"]!!.time_first_logged_in)
        waitFor("the news") { texts(dashboard.window.decorView).isNotEmpty() }
        println(texts(dashboard.window.decorView))
    }
}
