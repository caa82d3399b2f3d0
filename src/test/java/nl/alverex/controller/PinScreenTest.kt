/*
 * Drives PinScreen under Robolectric by clicking the digit buttons inside its PinLockView, and
 * checks three flows. A first PIN is confirmed in an alert and stored in PinHelper before the
 * screen finishes. Once a PIN is saved, back is ignored, a wrong PIN brings a refusal and only the
 * stored PIN finishes the screen. The biometric prompt can also be attached. Each test starts its
 * own PinScreen through AppTest's start.
 */
package nl.alverex.controller

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.andrognito.pinlockview.PinLockView
import nl.alverex.wemalibrary.R
import nl.ralrenix.AppTest
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PinScreenTest : AppTest() {
    /**
     * Collects every Button under the view depth-first, so the digit keys are found however deeply
     * PinLockView nests them; views that are neither buttons nor groups add nothing.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun type(screen: Activity, pin: String) {
        val keys = buttons(screen.findViewById<PinLockView>(R.id.pin_lock_view))
        // Each character clicks the first key whose label equals it; first throws
        // NoSuchElementException when no key carries that character, so the pin may hold digits
        // only.
        pin.forEach { digit -> keys.first { it.text == digit.toString() }.performClick() }
    }

    @Test
    fun firstPinIsConfirmedAndStored() {
        val screen = start(PinScreen::class.java)
        type(screen, "2580")
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(confirm.isShowing)
        assertEquals("Weet je zeker dat je 2580 wilt invoeren als pincode?", shadowOf(confirm).message)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The stored PIN is checked only after the main looper has run the work that the positive
        // click posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2580", PinHelper.pincode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun laterOnlyTheStoredPinOpensAndBackDoesNothing() {
        val screen = start(PinScreen::class.java)
        PinHelper.savePincode("2580")
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        // 2581 differs from the saved PIN only in its last digit, yet it is refused and the screen
        // stays open.
        type(screen, "2581")
        // The refusal appears through the main looper, so waitFor keeps idling until a shown
        // TextView holds the message.
        waitFor("the refusal") { texts(screen.window.decorView).contains("Geen geldige pincode") }
        assertFalse(screen.isFinishing)
        type(screen, "2580")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fingerprintPromptCanBeShown() {
        val screen = start(PinScreen::class.java)
        screen.displayBiometricPrompt()
        // The prompt counts as shown once androidx.biometric has added its fragment under this
        // tag; waitFor idles until the fragment manager finds it.
        waitFor("the prompt") { screen.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null }
        assertFalse(screen.isFinishing)
    }
}
