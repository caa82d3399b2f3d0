/*
 * Checks the in-app web screen under Robolectric. Started with a url extra, it loads that address
 * with JavaScript on, shows the library's progress dialog until its web client reports the page
 * finished, and closes from its own back button. Started without the extra, it loads nothing, and
 * the system back closes it.
 */
package nl.ralrenix.controller

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import nl.alverex.wemalibrary.DialogHelper
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.start
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CustomWebviewTest : AppTest() {
    @Test
    fun loadsTheUrlUntilFinishedAndBackButtonCloses() {
        val url = server.baseUrl + "/v3/apps/ralrenix/media/news_1.png"
        // The address travels under the "url" extra key. The second test starts without it to
        // cover the empty case.
        val browser = start(CustomWebview::class.java, Intent(RuntimeEnvironment.getApplication(), CustomWebview::class.java).putExtra("url", url))
        val web = browser.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // The dialog is read through a nullable static, so it must exist before the check; the !!
        // fails the test otherwise.
        waitFor("the progress dialog") { DialogHelper.progressDialog!!.isShowing }

        // Robolectric loads no pages, so the test calls the client's onPageFinished itself to make
        // the screen close the dialog.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        waitFor("the page to finish") { !DialogHelper.progressDialog!!.isShowing }
        assertFalse(browser.isFinishing)
        browser.findViewById<TextView>(R.id.back_button).performClick()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun withoutUrlNothingLoadsAndBackCloses() {
        val browser = start(CustomWebview::class.java)
        assertNull(shadowOf(browser.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // With nothing loaded, system back still finishes the screen.
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }
}
