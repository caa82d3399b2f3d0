package nl.ralrenix.controller

import nl.ralrenix.AppTest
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
