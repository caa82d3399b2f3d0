/*
 * Robolectric tests for the dashboard screen opened with R.id.ledenpasProfile, which shows the
 * member's name and address, the season title and date, a QR code and a photo, and lets the member
 * edit and save, take a camera photo, and log out. card() opens the screen and waits for the name
 * field to fill, because the fields arrive from the server after the screen is shown. Each test
 * then taps the views and checks the server's user u1, the locally stored user, or both. The photo
 * helpers and screen come from the package-level functions in ProfileScreenTest.kt.
 */
package nl.ralrenix.controller.profile

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import nl.alverex.wemalibrary.DialogHelper
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.controller.Dashboard
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

class LedenpasProfileTest : AppTest() {
    private fun card(): Pair<Dashboard, View> {
        val dashboard = loggedIn().open(R.id.ledenpasProfile)
        val view = dashboard.screen().requireView()
        waitFor("the member") { view.findViewById<EditText>(R.id.naam).text.isNotEmpty() }
        return dashboard to view
    }

    private fun View.field(id: Int) = findViewById<EditText>(id)

    /**
     * The tests treat the "Profiel aangepast" text anywhere in the window as the sign that the
     * save has finished, and read the server only after it.
     */
    private fun Dashboard.saved() = waitFor("the saved card") { texts(window.decorView).contains("Profiel aangepast") }

    @Test
    fun cardShowsMemberSeasonPhotoAndQrCode() {
        val (_, view) = card()
        val season = server.seasonInfo()
        assertEquals(listOf("Jan de Vries", "jan.devries@example.nl", season["title"], season["seasonDate"]),
                listOf(R.id.naam, R.id.email, R.id.ledenpas_titel_links, R.id.ledenpas_titel_rechts).map { view.findViewById<TextView>(it).text.toString() })
        // loaded() stays null until Glide completes a request, so both checks wait: the QR code
        // comes from the server's /qr path for u1, the photo from the media URL of the member's
        // image.
        waitFor("the QR code") { view.findViewById<ImageView>(R.id.imageQR).loaded() == "${server.baseUrl}/qr/u1.png" }
        waitFor("the photo") { view.findViewById<ImageView>(R.id.profiel_foto).loaded() == server.mediaUrl("avatar_jan.png") }
    }

    @Test
    fun editedNameAndAddressAreSaved() {
        val (dashboard, view) = card()
        view.field(R.id.naam).setText("Jan de Vries-Smit")
        view.field(R.id.email).setText("Jan.Smit@Example.NL")
        view.findViewById<View>(R.id.opslaan_btn).performClick()
        dashboard.saved()
        val member = server.users["u1"]!!
        assertEquals(listOf("Jan de Vries-Smit", "jan.smit@example.nl", "avatar_jan.png"), listOf(member.name, member.email) + member.profile_image)
        // The locally stored user is updated as well as the server.
        assertEquals("Jan de Vries-Smit", LocalSharedPreferenceHelper.getUser()!!.name.string)
    }

    @Test
    fun invalidAddressOrEmptyNameIsRefusedAndNothingSent() {
        val (_, view) = card()
        // "jan.devries@" fails the address check and sets the error on the field itself.
        view.field(R.id.email).setText("jan.devries@")
        view.findViewById<View>(R.id.opslaan_btn).performClick()
        assertEquals("E-mailadres niet correct", view.field(R.id.email).error)
        view.field(R.id.email).setText("jan.nieuw@example.nl")
        // A name of a single space is refused as empty, so the name is checked with the spaces
        // taken off.
        view.field(R.id.naam).setText(" ")
        view.findViewById<View>(R.id.opslaan_btn).performClick()
        assertEquals("Zorg dat u dit veld heeft ingevuld", view.field(R.id.naam).error)
        // No progress dialog shows, meaning neither tap started a request; the one-second idle
        // gives any late request time to land before the server's values are checked.
        assertFalse(DialogHelper.progressDialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Jan de Vries", "jan.devries@example.nl"), server.users["u1"]!!.let { listOf(it.name, it.email) })
    }

    @Test
    fun saveBeforeTheMemberHasComeSendsNothing() {
        val dashboard = loggedIn()
        // The card opens, and save is tapped, while the server answers nobody
        val view = synchronized(server) {
            val view = dashboard.open(R.id.ledenpasProfile).screen().requireView()
            view.field(R.id.naam).setText("Jan Vroeg")
            view.field(R.id.email).setText("jan.vroeg@example.nl")
            view.findViewById<View>(R.id.opslaan_btn).performClick()
            view
        }
        // After the lock is released the load reply overwrites the typed "Jan Vroeg", and the
        // server still has the old name, so that early save sent nothing.
        waitFor("the member") { view.field(R.id.naam).text.toString() == "Jan de Vries" }
        assertEquals("Jan de Vries", server.users["u1"]!!.name)
    }

    @Test
    fun cameraPhotoIsUploadedAndSavedWithTheFieldsAndOpensFullScreen() {
        val (dashboard, view) = card()
        view.field(R.id.naam).setText("Jan Fotograaf")
        // Choice 0 is the camera; its intent is ACTION_IMAGE_CAPTURE, answered with a Bitmap in
        // the "data" extra.
        dashboard.choosePhoto(view.findViewById(R.id.profielfoto_wijzigen), 0)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, dashboard.answerPicker(Intent().putExtra("data", smallBitmap())).action)
        // One save stores both the uploaded photo and the name typed before it, and the upload's
        // name becomes the member's only profile image.
        dashboard.saved()
        assertEquals(1, server.uploads.size)
        val name = server.uploads[0]
        assertEquals(listOf(name), server.users["u1"]!!.profile_image)
        assertEquals("Jan Fotograaf", server.users["u1"]!!.name)
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), server.media[name]!!.take(2)) // a JPEG

        // The "view" choice then shows the uploaded photo full screen from its media URL.
        dashboard.viewPhoto(view.findViewById(R.id.profiel_foto), server.mediaUrl(name))
    }

    @Test
    fun logoutClearsStoredMemberAndOpensLogin() {
        val (dashboard, view) = card()
        // Logout first asks for confirmation; after the positive button, idling the main looper
        // runs the posted work before the stored user, the finishing activity and the started
        // LoginScreen are checked.
        view.findViewById<View>(R.id.logout).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Weet je zeker dat je uit wilt loggen?", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(LocalSharedPreferenceHelper.getUser())
        assertTrue(dashboard.isFinishing)
        assertEquals(LoginScreen::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }
}
