/*
 * Drives the splash screen through three routes. A fresh install registers a push profile and goes
 * to login. A store version newer than the installed one shows an update panel whose button opens
 * the store listing, without moving on. A stored member reloads companies and news before the
 * dashboard opens. DataStorage is emptied first in that last case, so the loaded lists can only
 * come from the splash screen.
 */
package nl.ralrenix.controller

import android.content.Intent
import android.view.View
import android.widget.Button
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.next
import nl.ralrenix.start
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun freshInstallRegistersDeviceAndStartsAtLogin() {
        val splash = start(SplashScreen::class.java)
        val login = next(splash)
        assertEquals(LoginScreen::class.java, login.javaClass)
        // A fresh install creates exactly one push profile on the server, and the app stores that
        // profile's id as its device token id.
        assertEquals(listOf("pp1"), server.pushProfiles.keys.toList())
        assertEquals("pp1", SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, ""))
    }

    @Test
    fun newerStoreVersionShowsUpdatePanelThatOpensTheStore() {
        // The stub server reports this store version, which the splash screen treats as an update
        // it must show.
        server.settings["play_store_version"] = "12"
        val splash = start(SplashScreen::class.java)
        val panel = splash.findViewById<View>(R.id.update_layout)
        waitFor("the update panel") { panel.visibility == View.VISIBLE }
        assertEquals(listOf("Nieuwe versie beschikbaar", "Werk de app bij om verder te gaan.", "Bijwerken"), texts(panel))
        // While the panel is up, no next activity has been started.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        splash.findViewById<Button>(R.id.update_btn).performClick()
        // The update button starts a view intent for the app's store entry.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=nl.ralrenix", store.dataString)
    }

    @Test
    fun storedMemberLoadsCompaniesNewsAndMemberThenOpensDashboard() {
        loggedIn()
        // Emptied so that the comparisons below only pass if the splash screen fills them from the
        // server.
        DataStorage.companies = listOf()
        DataStorage.newsItems = listOf()

        val splash = start(SplashScreen::class.java)
        val dashboard = next(splash)
        assertEquals(Dashboard::class.java, dashboard.javaClass)
        assertEquals(server.companies.values.map { it.name }, DataStorage.companies.map { it.name.string })
        // News is compared as sets, so the order the app keeps does not matter.
        assertEquals(server.news.map { it.title }.toSet(), DataStorage.newsItems.map { it.title.string }.toSet())
    }
}
