package nl.ralrenix.controller

import nl.ralrenix.AppTest
import nl.ralrenix.next
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun freshInstallStartsAtLogin() {
        val splash = start(SplashScreen::class.java)
        val login = next(splash)
        assertEquals(LoginScreen::class.java, login.javaClass)
        println(texts(login.window.decorView))
    }
}
