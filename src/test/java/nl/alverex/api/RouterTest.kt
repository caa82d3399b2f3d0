/*
 * Compares each Router address with the test server's base URL, app id and app token, then fetches
 * a known media name through both the full and preview URLs.
 */
package nl.alverex.api

import nl.ralrenix.AppTest
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.start
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URL

class RouterTest : AppTest() {
    @Test
    fun addressesAreTheServersEndpoints() {
        start(LoginScreen::class.java)
        val base = server.baseUrl
        val media = "$base/v3/apps/${server.appId}/media/"
        assertEquals(listOf("$base/api", "${media}news_1.png", "${media}preview/news_1.png", "$base/media", "$base/security",
                "$base/settings", "$base/push", "$base/info/${server.appToken}/News/get/n1"),
                listOf(Router.url, Router.getMediaUrl("news_1.png"), Router.getThumbImageUrl("news_1.png"), Router.uploadUrl,
                        Router.securityUrl, Router.settingsUrl, Router.pushUrl, Router.getInfoLink("News", "get", "n1")))
        // Both URLs must return the original bytes, so the test server serves the same file for a
        // preview as for the full image.
        assertArrayEquals(server.media["news_1.png"], URL(Router.getMediaUrl("news_1.png")).readBytes())
        assertArrayEquals(server.media["news_1.png"], URL(Router.getThumbImageUrl("news_1.png")).readBytes())
    }
}
