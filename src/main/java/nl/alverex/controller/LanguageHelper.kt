/*
 * Holds the app's language choice and the downloaded translation table. currentLanguage falls back
 * to "nl" for any stored value not in availableLanguages. getAllTranslations fetches translations
 * for that language through ApiHelper and replaces the shared map.
 */
package nl.alverex.controller

import nl.alverex.api.ApiHelper
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.alverex.wemalibrary.globalContext

object LanguageHelper {
    var translations = hashMapOf<String, String>()
    val SELECTED_LANGUAGE = "NEW_CURRENT_USER_LANGUAGE"

    var availableLanguages = listOf(
        "nl",
        "en",
        "de"
    )

    var availableLanguagesTexts = listOf<String>(
        "Nederlands",
        "Engels",
        "Deutsch"
    )

    val currentLanguage: String
        get() {
            return if (availableLanguages.contains(SharedPreferenceHelper.getLanguage(globalContext)))
                SharedPreferenceHelper.getLanguage(globalContext)
            else
                "nl"
        }

    /**
     * Only stores the choice; translations are not refetched here, so getAllTranslations must be
     * called again to load them.
     */
    fun setNewLanguage(language: String) {
        SharedPreferenceHelper.setLanguage(language)
    }

    class TranslationResponse {
        var data: TranslationResponse? = null
        var translations: HashMap<String, String> = hashMapOf()
    }

    fun getAllTranslations(completionHandler: () -> Unit) {
        var sendParams = hashMapOf(
            "module" to "Translation",
            "action" to "getForApp",
            "language" to currentLanguage
        )

        // The handler acts only when the response is a TranslationResponse with a non-null data
        // field; otherwise translations stay unchanged and completionHandler is never called.
        ApiHelper.doCustomCall(sendParams, TranslationResponse::class.java) {
            if (it is TranslationResponse) {
                it.data?.let {
                    translations = it.translations

                    completionHandler()
                }
            }
        }
    }
}
