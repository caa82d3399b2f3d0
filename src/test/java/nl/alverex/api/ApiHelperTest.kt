/*
 * Checks against the test server that uploadFile sends a file's bytes and reports the stored media
 * name, which the media URL then serves back unchanged. It also uploads a name without an
 * extension and an empty file.
 */
package nl.alverex.api

import nl.alverex.model.LocalFile
import nl.ralrenix.AppTest
import nl.ralrenix.controller.WelcomeScreen
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

class ApiHelperTest : AppTest() {
    @Test
    fun uploadedFileIsServedBackUnderItsMediaName() {
        val screen = start(WelcomeScreen::class.java)
        val bytes = "%PDF-1.4 notulen".toByteArray()
        var name: String? = null
        ApiHelper.uploadFile("User", LocalFile("notulen.pdf", bytes)) { name = it }
        waitFor("the upload") { name != null }
        assertEquals(listOf(name), server.uploads)
        assertTrue(name!!.endsWith(".pdf"))
        assertArrayEquals(bytes, URL(Router.getMediaUrl(name!!)).readBytes())

        // A name without an extension is uploaded too
        name = null
        ApiHelper.uploadFile("User", LocalFile("notulen", bytes)) { name = it }
        waitFor("the upload without an extension") { name != null }

        // The empty file is refused: the screen shows the app's error text and the server's upload
        // list stays at two entries.
        ApiHelper.uploadFile("User", LocalFile("leeg.png", ByteArray(0))) { name = it }
        waitFor("the refusal") { "Er is iets fout gegaan" in texts(screen.window.decorView) }
        assertEquals(2, server.uploads.size)
    }
}
