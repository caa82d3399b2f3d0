/*
 * Exercises AvgHelper's conditions flow against StubServer. Two conditions are first marked as
 * agreed in SharedPreferenceHelper, one of them under an outdated key. getAvgItems then loads the
 * server's list, and openDialog shows only the items still to be agreed. Agreeing closes the
 * dialog, calls back and stores the current key, so a second openDialog calls back at once without
 * showing a new dialog.
 */
package nl.alverex.wemalibrary

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import nl.ralrenix.AppTest
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.start
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class AvgHelperTest : AppTest() {
    @Test
    fun showsItemsNotAgreedInTheirCurrentVersionAndAgreeingMarksThem() {
        start(LoginScreen::class.java)
        // The key is the condition id, an underscore and a version; this version differs from the
        // one the server serves.
        SharedPreferenceHelper.checkConditions("a1_1")                  // an older version of a1
        SharedPreferenceHelper.checkConditions("a2_1719828000000")      // a2 as it is now
        var calls = 0
        AvgHelper.getAvgItems { calls++ }
        waitFor("the conditions") { calls == 1 }
        // avgList holds every condition from the server, whether agreed or not; only the dialog
        // leaves out the agreed ones.
        assertEquals(listOf("a1" to "Privacyverklaring", "a2" to "Zichtbaarheid in het ledenboek"), AvgHelper.avgList.map { it._id to it.title.string })

        AvgHelper.openDialog { calls++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val list = dialog.findViewById<LinearLayout>(R.id.condition_list)
        // Only a1 is listed, because a2 was agreed under its current key.
        assertEquals(1, list.childCount)
        assertEquals("Privacyverklaring", list.getChildAt(0).findViewById<TextView>(R.id.condition_title).text.toString())
        assertEquals("Wij bewaren uw gegevens alleen voor de ledenadministratie.",
                list.getChildAt(0).findViewById<TextView>(R.id.condition_description).text.toString().trim())
        dialog.onBackPressed()
        // Back neither closes the dialog nor runs the callback, so the conditions can only be
        // accepted through the send button.
        assertTrue(dialog.isShowing && calls == 1)

        dialog.findViewById<View>(R.id.send_condition_btn).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(2, calls)
        assertTrue(SharedPreferenceHelper.hasChecked("a1_1717236000000"))

        AvgHelper.openDialog { calls++ }
        assertEquals(3, calls)
        // No new dialog was built, since getLatestDialog still returns the closed one.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
