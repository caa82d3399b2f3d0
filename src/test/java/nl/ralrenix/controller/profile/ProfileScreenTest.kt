/*
 * Robolectric tests for the dashboard's profile screen: they check the member and company shown,
 * edit fields through dialogs and save them, refuse an address another member uses, upload a
 * gallery photo, open the company, pull to refresh and log out, each time checking the server, the
 * screen and the locally stored user. The package-level helpers are shared with
 * LedenpasProfileTest: screen finds the shown page, loaded reads what Glide finished loading into
 * an ImageView, and choosePhoto, answerPicker and viewPhoto drive the photo dialog and the picker
 * activity it starts, in that order. In the class, profile logs in and waits for the company name;
 * openEdit and edit type into a field's dialog, and only the save button sends the changes, after
 * which the screen is drawn again from the reloaded member.
 */
package nl.ralrenix.controller.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.Request
import nl.alverex.controller.FullImageScreen
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.controller.Dashboard
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.controller.network.CompanyDetail
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import javax.imageio.ImageIO

/** The screen the dashboard shows now. */
internal fun Dashboard.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.fragments[0]

/** What Glide has finished loading into this view (its model, a URL here), or null while none. */
internal fun ImageView.loaded(): String? {
    // Glide keeps its request in this view tag; without a tag, or with something other than a
    // Request in it, nothing has been loaded, so the result is null.
    val request = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request ?: return null
    // An unfinished request also gives null, so waitFor callers keep waiting until the load
    // completes.
    if (!request.isComplete) return null
    // The model is read by reflection from the request class's declared field named model; if that
    // class has no such field, getDeclaredField throws.
    return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)?.toString()
}

/**
 * For example, "avatar_jan.png" gives baseUrl + "/v3/apps/" + appId + "/media/avatar_jan.png", the
 * URL the tests expect Glide to load.
 */
internal fun StubServer.mediaUrl(name: String) = "$baseUrl/v3/apps/$appId/media/$name"

/** Taps a photo control; with the permissions granted, picks `choice` (0 camera, 1 gallery, 2 view) in the dialog. */
internal fun Activity.choosePhoto(control: View, choice: Int) {
    // Granting these on the shadow application before the tap means permission checks made during
    // the tap find them granted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    control.performClick()
    // The ?. gives null while no alert dialog has been opened yet, so the wait holds until the
    // choice list is actually showing; clickOnItem then picks by index.
    waitFor("the photo choices") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
}

/** Taps a photo control, picks "view" in the dialog and waits for the full screen photo to show `url`. */
internal fun Activity.viewPhoto(control: View, url: String) {
    choosePhoto(control, 2)
    // Choice 2 opens a dialog of its own, which must be a showing FullImageScreen; its single_img
    // id comes from the library's R, not the app's.
    val full = ShadowDialog.getLatestDialog()
    assertTrue(full is FullImageScreen && full.isShowing)
    waitFor("the full screen photo") { full.findViewById<ImageView>(nl.alverex.wemalibrary.R.id.single_img).loaded() == url }
}

/** Answers the picker that the screen started with `data`, as the gallery or camera app does; gives the picker's intent. */
internal fun Activity.answerPicker(data: Intent): Intent {
    // Takes the activity most recently started for a result and delivers RESULT_OK with data for
    // that intent; it must be called after a choice has started the picker.
    val started = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, data)
    return started.intent
}

/**
 * A 16 by 16 image, used as the photo a camera app returns.
 */
internal fun smallBitmap(): Bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)

class ProfileScreenTest : AppTest() {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    // The default credentials log in as the member stored as u1 on the server, the user the tests
    // read back; the company name fills only after the server replies.
    private fun profile(email: String = "jan.devries@example.nl", password: String = "welkom123"): Pair<Dashboard, View> {
        val dashboard = loggedIn(email, password).open(R.id.profileScreen)
        val view = dashboard.screen().requireView()
        waitFor("the company") { view.text(R.id.company_name) != "" }
        return dashboard to view
    }

    /** Taps an edit icon and gives the dialog it opened. */
    private fun View.openEdit(icon: Int) = findViewById<View>(icon).performClick().let { ShadowDialog.getLatestDialog() }

    // Pressing btn only puts the value on the screen and shows the save button; nothing is sent
    // until save is tapped.
    private fun View.edit(icon: Int, value: String) = openEdit(icon).run {
        findViewById<EditText>(R.id.edittext).setText(value)
        findViewById<Button>(R.id.btn).performClick()
    }

    /**
     * Pulls the list down as a finger does. The spinner's end of animation starts the refresh; it is reported while
     * the spinner is drawn, which nothing does here, so its frames are drawn.
     */
    private fun pull(swiper: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        // The finger goes down at y 100 and moves 80 px every 20 ms for ten steps to y 900, then
        // lifts at 240 ms: an 800 px drag.
        swiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 100f, 0))
        for (i in 1..10) swiper.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 200f, 100f + i * 80, 0))
        swiper.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 200f, 900f, 0))
        // The spinner is found as the only child running an animation once the finger is lifted;
        // first throws if there is none.
        val spinner = (0 until swiper.childCount).map { swiper.getChildAt(it) }.first { it.animation != null }
        // drawChild is protected in ViewGroup, so it is made accessible and called by reflection.
        val drawChild = ViewGroup::class.java.getDeclaredMethod("drawChild", Canvas::class.java, View::class.java, Long::class.javaPrimitiveType)
                .apply { isAccessible = true }
        // Only the animation's progress matters, not the pixels, so a 1 by 1 canvas is enough.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val start = AnimationUtils.currentAnimationTimeMillis()
        var frame = 0L
        // Each call draws the spinner 100 ms further along the animation clock; drawChild returns
        // false once the animation has nothing more to draw, which ends the loop.
        while (drawChild.invoke(swiper, canvas, spinner, start + frame) as Boolean) frame += 100
    }

    @Test
    fun editedFieldsAreSavedOnServerAndShownAfterReload() {
        val (dashboard, view) = profile()
        // Initial values of member u1 and the company, in the order of the ids listed.
        assertEquals(listOf("Jan de Vries", "Directeur", "Eigenaar van De Vries Bouw sinds 2005.", "jan.devries@example.nl",
                "030-1234567", "jandevries-example", "De Vries Bouw", "Utrecht"),
                listOf(R.id.name, R.id.function, R.id.about, R.id.email, R.id.phone, R.id.linkedin, R.id.company_name, R.id.company_location).map { view.text(it) })
        // The dialog starts with the field's current value; dismissing it changes nothing.
        assertEquals("Directeur", view.openEdit(R.id.edit_function).findViewById<EditText>(R.id.edittext).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        view.edit(R.id.edit_function, "Voorzitter")
        view.edit(R.id.edit_about, "<b>Bouwt</b> huizen")
        view.edit(R.id.edit_phone, "06-11112222")
        view.edit(R.id.edit_email, "Jan.Voorzitter@Example.NL")
        view.edit(R.id.edit_linkedin, "jan-voorzitter")
        // Before saving, the about text is shown exactly as typed, tags included.
        assertEquals("<b>Bouwt</b> huizen", view.text(R.id.about))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.save).visibility)
        // While there are unsaved edits, save is shown in place of logout.
        assertEquals(View.GONE, view.findViewById<View>(R.id.logout_button).visibility)

        view.findViewById<View>(R.id.save).performClick()
        waitFor("the saved profile") { texts(dashboard.window.decorView).contains("Profiel aangepast") }
        val member = server.users["u1"]!!
        assertEquals(listOf("Voorzitter", "<b>Bouwt</b> huizen", "06-11112222", "jan.voorzitter@example.nl", "jan-voorzitter"),
                listOf(member.function, member.about, member.phone, member.email, member.linkedin))
        // the screen is drawn again from the reloaded member: the about text is shown as HTML now
        assertEquals(listOf("Voorzitter", "Bouwt huizen", "06-11112222", "jan.voorzitter@example.nl", "jan-voorzitter"),
                listOf(R.id.function, R.id.about, R.id.phone, R.id.email, R.id.linkedin).map { view.text(it) })
        assertEquals("Voorzitter", LocalSharedPreferenceHelper.getUser()!!.function.string)
        // After the save the buttons swap back: save hidden, logout shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.save).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.logout_button).visibility)
    }

    @Test
    fun editDialogOfAnEmptyFieldStartsEmptyAndCancelChangesNothing() {
        // This member has no phone number, so the dialog starts empty and shows the hint instead.
        val (_, view) = profile("sanne.jansen@example.nl", "sanne2024")
        val dialog = view.openEdit(R.id.edit_phone)
        val field = dialog.findViewById<EditText>(R.id.edittext)
        assertEquals("", field.text.toString())
        assertEquals("Wijzig telefoonnummer", field.hint.toString())
        field.setText("06-99999999")
        dialog.findViewById<Button>(R.id.btn_cancel).performClick()
        assertTrue(!dialog.isShowing)
        // Cancel drops the typed "06-99999999": the field stays empty and no save button appears.
        assertEquals("", view.text(R.id.phone))
        assertEquals(View.GONE, view.findViewById<View>(R.id.save).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.logout_button).visibility)
    }

    @Test
    fun addressOfAnotherMemberIsNotStoredAndReloadShowsTheOwnAgain() {
        val (_, view) = profile()
        // The new address belongs to another member; the function edited with it is refused too,
        // so that save stores nothing at all.
        view.edit(R.id.edit_email, "sanne.jansen@example.nl")
        view.edit(R.id.edit_function, "Voorzitter")
        view.findViewById<View>(R.id.save).performClick()
        // This save shows no success text, so the hidden save button marks that the reload has
        // run.
        waitFor("the reload") { view.findViewById<View>(R.id.save).visibility == View.GONE }
        assertEquals("jan.devries@example.nl", server.users["u1"]!!.email)
        assertEquals("Directeur", server.users["u1"]!!.function)
        assertEquals("jan.devries@example.nl", view.text(R.id.email))
        assertEquals("Directeur", view.text(R.id.function))
    }

    @Test
    fun galleryPhotoIsUploadedSavedAndOpensFullScreen() {
        val (dashboard, view) = profile()
        // Choice 1 is the gallery; the picker is answered below with a file Uri, as a gallery app
        // does.
        dashboard.choosePhoto(view.findViewById(R.id.profile_image), 1)
        val png = File(dashboard.cacheDir, "gekozen.png")
        // A PNG holds no orientation tag, so the photo is sent as it is, not turned.
        png.outputStream().use { Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(Intent.ACTION_GET_CONTENT, dashboard.answerPicker(Intent().setData(Uri.fromFile(png))).action)
        waitFor("the saved photo") { texts(dashboard.window.decorView).contains("Profiel aangepast") }
        assertEquals(1, server.uploads.size)
        assertEquals(server.uploads, server.users["u1"]!!.profile_image)
        val name = server.uploads[0]
        // The PNG chosen is sent as a JPEG.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), server.media[name]!!.take(2)) // sent as JPEG
        val sent = ImageIO.read(server.media[name]!!.inputStream())
        // Width equals twice the height: the 300 by 150 picture is sent with its 2:1 shape kept,
        // not turned.
        assertEquals(sent.height * 2, sent.width)
        // The photo save leaves the member's other fields as they were on the server.
        assertEquals("Directeur", server.users["u1"]!!.function)
        assertEquals(listOf(name), LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray.toList())
        waitFor("the new photo") { view.findViewById<ImageView>(R.id.profile_image).loaded() == server.mediaUrl(name) }

        // textView9 is a second control that offers the same choices, here used for "view".
        dashboard.viewPhoto(view.findViewById(R.id.textView9), server.mediaUrl(name))
    }

    @Test
    fun companyOpensItsDetail() {
        val (dashboard, view) = profile("pieter.bakker@example.com", "geheim456")
        view.findViewById<View>(R.id.company).performClick()
        // The company of this member opens CompanyDetail, which is waited for until it shows
        // "Bakker ICT".
        waitFor("the company detail") { dashboard.screen() is CompanyDetail && texts(dashboard.screen().requireView()).contains("Bakker ICT") }
    }

    @Test
    fun pullToRefreshShowsTheServersData() {
        val (dashboard, view) = profile()
        // The server's data is changed after the screen has loaded, so only a refresh can show it.
        server.users["u1"]!!.function = "Penningmeester"
        server.companies["c1"]!!.place = "Nieuwegein"
        val swiper = view.findViewById<SwipeRefreshLayout>(R.id.swiper)
        pull(swiper)
        waitFor("the refreshed profile") { view.text(R.id.function) == "Penningmeester" && view.text(R.id.company_location) == "Nieuwegein" }
        // The spinner stops only once the refresh is done, which is waited for separately.
        waitFor("the spinner to stop") { !swiper.isRefreshing }

        // A pull whose reply comes after the news was opened (the server answers nobody while it is held)
        val screen = dashboard.screen()
        server.users["u1"]!!.function = "Voorzitter"
        // Holding the lock keeps the reply back until the news page has replaced the profile and
        // its view is gone.
        synchronized(server) {
            pull(swiper)
            dashboard.open(R.id.newsScreen)
            waitFor("the profile to go") { screen.view == null }
        }
        // Once the lock is released the late reply arrives while the profile has no view, yet the
        // locally stored member is still updated to "Voorzitter".
        waitFor("the stored member") { LocalSharedPreferenceHelper.getUser()!!.function.string == "Voorzitter" }
    }

    @Test
    fun logoutEndsSessionClearsStoredMemberAndOpensLogin() {
        val (dashboard, view) = profile()
        // One session exists after login; the logout is expected to end it on the server.
        assertEquals(1, server.sessions.size)
        view.findViewById<View>(R.id.logout_button).performClick()
        // Item 0 of the logout dialog confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals(LoginScreen::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertTrue(dashboard.isFinishing)
        assertNull(LocalSharedPreferenceHelper.getUser())
        // The token reads back as an empty string, not the fallback "none", so the key stays
        // stored but blank.
        assertEquals("", SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, "none"))
        // The server's logout arrives after the screen has already moved to login, so its session
        // count is waited for.
        waitFor("the server's logout") { server.sessions.isEmpty() }
    }
}
