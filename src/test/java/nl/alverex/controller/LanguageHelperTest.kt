/*
 * Tests that setNewLanguage stores a language the server knows and turns an unknown one into
 * Dutch. It also checks that getAllTranslations then replaces the translation map with the
 * server's set for the current language.
 */
package nl.alverex.controller

import nl.ralrenix.AppTest
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.start
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test

class LanguageHelperTest : AppTest() {
    @Test
    fun newLanguageIsStoredAndItsTranslationsFetched() {
        start(LoginScreen::class.java)
        // Emptying the map first makes the later equality prove that the fetch filled it.
        LanguageHelper.translations = hashMapOf()
        assertEquals("nl", LanguageHelper.currentLanguage)

        LanguageHelper.setNewLanguage("de")
        assertEquals("de", LanguageHelper.currentLanguage)
        var done = false
        LanguageHelper.getAllTranslations { done = true }
        waitFor("the translations") { done }
        assertEquals(server.translations["de"], LanguageHelper.translations)
    }

    @Test
    fun unknownLanguageFallsBackToDutch() {
        start(LoginScreen::class.java)
        // Here fr counts as unknown, so the stored language stays nl and the Dutch translations
        // are fetched.
        LanguageHelper.setNewLanguage("fr")
        assertEquals("nl", LanguageHelper.currentLanguage)
        var done = false
        LanguageHelper.getAllTranslations { done = true }
        waitFor("the translations") { done }
        assertEquals("Nieuws", LanguageHelper.translations["news"])
        assertEquals(server.translations["nl"], LanguageHelper.translations)
    }
}
