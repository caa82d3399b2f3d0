/*
 * Calls Api against StubServer from a WelcomeScreen and waits on the main looper for Volley's
 * answers. Colleagues are the users of one company. Unregistering archives a registration, and a
 * repeat is refused with a message shown on screen. Uploaded images are recorded by the server and
 * served back under the returned media name.
 */
package nl.ralrenix.api

import nl.alverex.model.LocalFile
import nl.alverex.api.Router
import nl.ralrenix.AppTest
import nl.ralrenix.controller.WelcomeScreen
import nl.ralrenix.model.User
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.URL

class ApiTest : AppTest() {
    private lateinit var screen: WelcomeScreen

    @Before
    fun openScreen() {
        screen = start(WelcomeScreen::class.java)
    }

    @Test
    fun colleaguesAreTheMembersOfTheCompany() {
        var colleagues: List<User>? = null
        Api.getColleagues("c1") { colleagues = it }
        waitFor("the colleagues") { colleagues != null }
        // The expected pairs follow the order of the server's users map, so the order of the
        // colleagues is checked as well.
        assertEquals(server.users.values.filter { it.company == "c1" }.map { it._id to it.name },
                colleagues!!.map { it._id to it.name.string })
        assertEquals(2, colleagues!!.size)
    }

    @Test
    fun unregisterArchivesTheRegistrationAndRefusesASecondTime() {
        var done = 0
        Api.unregisterFromEvent("e2", "u5") { done++ }
        waitFor("the unregistration") { done == 1 }
        assertTrue(server.registrations.single { it._id == "r4" }.archived)
        // r3 stays unarchived, so the call archives one registration rather than every one.
        assertFalse(server.registrations.single { it._id == "r3" }.archived)

        Api.unregisterFromEvent("e2", "u5") { done++ }
        waitFor("the server's refusal") { "U bent niet aangemeld voor deze activiteit" in texts(screen.window.decorView) }
        // The refused request never reaches the callback; its message is shown on screen instead,
        // so done stays 1.
        assertEquals(1, done)
    }

    @Test
    fun uploadedImageIsServedBackUnderItsMediaName() {
        // 300 bytes of a fixed pattern let the served file be compared with the upload byte for
        // byte.
        val bytes = ByteArray(300) { (it * 7).toByte() }
        var name: String? = null
        Api.uploadImage(LocalFile("/sdcard/DCIM/foto.jpg", bytes), "User") { name = it }
        waitFor("the upload") { name != null }
        assertEquals(listOf(name), server.uploads)
        // The returned media name keeps the .jpg extension of the local path.
        assertTrue(name!!.endsWith(".jpg"))
        assertArrayEquals(bytes, URL(Router.getMediaUrl(name!!)).readBytes())

        // A name without an extension, or with one of no known type, is uploaded too
        for (file in listOf("/sdcard/DCIM/foto", "/sdcard/DCIM/foto.xyz")) {
            name = null
            Api.uploadImage(LocalFile(file, bytes), "User") { name = it }
            waitFor("the upload of $file") { name != null }
        }
        // Each of the three uploads adds one name to the server's list.
        assertEquals(3, server.uploads.size)
    }
}
