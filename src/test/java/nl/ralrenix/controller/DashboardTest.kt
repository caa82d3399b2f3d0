/*
 * Exercises the logged-in dashboard. The first test opens each bottom navigation destination and
 * checks what it shows. The second checks device registration, the push profile the dashboard
 * fills, the topic subscription, and the privacy conditions dialog that must be fully accepted.
 * Helpers find the newest shown dialog holding the condition list and read its rows' texts. State
 * lives on the stub server and in shared preferences, so the second test's steps must run in
 * order: splash, login, dialog, then a restart that lists only a newly added condition.
 */
package nl.ralrenix.controller

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.next
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Privacy

class DashboardTest : AppTest() {
    @Test
    fun bottomNavigationReachesEveryScreen() {
        val dashboard = loggedIn()
        // Each pair is a destination id and texts that must all appear after opening it. The
        // current destination must match the tab before the texts are awaited.
        for ((tab, shown) in listOf(
                R.id.agendaScreen to listOf("Ledenvergadering", "Aangemeld"),
                R.id.networkScreen to listOf("De Vries Bouw", "Bakker ICT"),
                R.id.profileScreen to listOf("Jan de Vries", "Directeur", "030-1234567"),
                R.id.ledenpasProfile to listOf(server.seasonInfo()["title"]!!, "jan.devries@example.nl"),
                R.id.newsScreen to listOf("Drie nieuwe leden", "Terugblik netwerkborrel"))) {
            dashboard.open(tab)
            assertEquals(tab, navController!!.currentDestination!!.id)
            waitFor("$shown") { texts(dashboard.window.decorView).containsAll(shown) }
        }
    }

    /**
     * Takes the last dialog that is showing and contains the condition list, so dismissed or
     * unrelated dialogs are skipped. It is null while none is up.
     */
    private fun conditionsDialog(): Dialog? =
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.condition_list) != null }

    /**
     * Trimmed, so padding in the layout's texts does not affect the comparison.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString().trim()

    /**
     * Returns the list's child views in display order, one per condition.
     */
    private fun rows(dialog: Dialog) = dialog.findViewById<LinearLayout>(R.id.condition_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun dashboardFillsDeviceProfileAndAsksForPrivacyConditions() {
        // Starts from no subscription, so the exact topic set checked below comes from the app's
        // own startup.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("all")
        next(start(SplashScreen::class.java))
        // An empty device token id means the device is not registered yet.
        waitFor("the device registration") { SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "") != "" }
        loggedIn()
        // single() fails unless the server holds exactly one push profile, so the dashboard must
        // fill the registered profile rather than add one.
        val profile = server.pushProfiles.values.single()
        waitFor("the device profile") { profile.push_profile != null && profile.push_token != null }
        assertEquals("u1", JsonParser.parseString(profile.push_profile).asJsonObject["user_id"].asString)
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result.token, profile.push_token)
        // Reads the private topics field by reflection to compare the subscribed set.
        val topics = FirebaseMessaging::class.java.getDeclaredField("topics").apply { isAccessible = true }.get(FirebaseMessaging.getInstance())
        assertEquals(setOf("all"), topics)

        waitFor("the privacy conditions") { conditionsDialog() != null }
        val dialog = conditionsDialog()!!
        val rows = rows(dialog)
        // All titles come first, then all descriptions, so the expected list is the two titles
        // followed by the two descriptions.
        assertEquals(listOf("Privacyverklaring", "Zichtbaarheid in het ledenboek", "Wij bewaren uw gegevens alleen voor de ledenadministratie.",
                "Uw naam, functie en bedrijf zijn zichtbaar voor andere leden."),
                rows.map { text(it, R.id.condition_title) } + rows.map { text(it, R.id.condition_description) })
        // Accepting only the first condition is refused: a toast appears, the dialog stays open
        // and no condition is stored as checked.
        rows[0].findViewById<Switch>(R.id.condition_switch).isChecked = true
        dialog.findViewById<View>(R.id.send_condition_btn).performClick()
        assertEquals("U kunt geen gebruik maken van deze app als u de akkoordverklaring niet heeft ingevuld.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(LocalSharedPreferenceHelper.hasChecked("a1"))

        // With both switches on, sending closes the dialog and stores each condition id as
        // checked.
        rows[1].findViewById<Switch>(R.id.condition_switch).isChecked = true
        dialog.findViewById<View>(R.id.send_condition_btn).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(LocalSharedPreferenceHelper.hasChecked("a1") && LocalSharedPreferenceHelper.hasChecked("a2"))

        // next time only a condition not yet accepted is shown
        server.privacy += Privacy().apply { _id = "a3"; title = "Nieuwsbrief"; description = "Per e-mail" }
        // The restarted dashboard fetches the conditions again. The two stored as checked are
        // filtered out.
        start(Dashboard::class.java)
        waitFor("the new condition") { conditionsDialog() != null }
        assertEquals(listOf("Nieuwsbrief"), rows(conditionsDialog()!!).map { text(it, R.id.condition_title) })
    }
}
