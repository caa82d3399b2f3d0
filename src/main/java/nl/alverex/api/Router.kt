/*
 * Builds server URLs from the iapp_url string resource, read again on each access, by removing or
 * renaming its "/api" segment and appending paths that carry the app_id or app_token resources.
 */
package nl.alverex.api

import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.globalContext

object Router {
    private val uploadsUrl = "uploads/"

    val iappUrl get() = globalContext.getString(R.string.iapp_url)
    val url get() = iappUrl

    /**
     * replace drops every "/api" occurrence, so a base ending in /api gives the server root
     * followed by /v3/apps/<app_id>/media/<image>.
     */
    fun getMediaUrl(image: String) =
        iappUrl.replace("/api", "") + "/v3/apps/" + globalContext.getString(R.string.app_id) + "/media/" + image

    fun getThumbImageUrl(image: String) =
        url.replace("/api", "") + "/v3/apps/" + globalContext.getString(R.string.app_id) + "/media/preview/" + image

    val uploadUrl get() = url.replace("/api", "") + "/media"

    fun getInfoLink(module: String, action: String, id: String)
        = "${url.replace("/api", "")}/info/${globalContext.getString(R.string.app_token)}/$module/$action/$id"


    val securityUrl get() = url.replace("/api", "/security")
    val settingsUrl get() = url.replace("/api", "/settings")
    val pushUrl get() = iappUrl.replace("/api", "/push")
}
