/*
 * Sends the app's server requests through one shared Volley queue: push-profile registration and
 * updates, login, logout, password reset, generic POST calls and file uploads. Each method fills a
 * string map of form fields, where "action" (and often "module") selects the server operation. It
 * then wraps the map in a GsonRequest or MultipartRequest with an app-token header and a
 * session-token header, and queues it; results reach the caller only through completionHandler
 * inside the success listener. State is shared through SharedPreferenceHelper: DEVICE_TOKEN_ID is
 * written by registerDeviceProfile and read by the other push calls, and SESSION_TOKEN is written
 * by login and cleared by logout.
 */
package nl.alverex.api

import android.util.Log
import android.webkit.MimeTypeMap
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import java.nio.charset.Charset
import java.lang.reflect.Type
import java.util.HashMap
import java.util.Random
import kotlin.text.Charsets
import nl.alverex.model.DefaultModel
import nl.alverex.model.LocalFile
import nl.alverex.model.PushResponse
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.GsonRequest
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.MultipartRequest
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.alverex.wemalibrary.VolleyHelper
import nl.alverex.wemalibrary.encryptPassword
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.showSnackbar

object ApiHelper {
    /**
     * Every request in this object goes through this one instance, so replacing it changes the
     * queue for all later calls.
     */
    var volleyHelper = VolleyHelper()

    fun registerDeviceProfile(completionHandler: () -> Unit) {
        val params = HashMap<String, String>()

        params["action"] = "registerPushProfile"

        // The session header here is always default_session rather than the stored session token,
        // so registration does not depend on being logged in.
        val request = GsonRequest<PushResponse>(Request.Method.POST, Router.pushUrl, PushResponse::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to globalContext.getString(R.string.default_session)),
                Response.Listener { response ->
                    if (response != null) {
                        // The server's insertID becomes the device's profile id; appendPushToken
                        // and updateDeviceProfile read it back, so they need this call to have
                        // completed first.
                        SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, response.data.insertID)
                        completionHandler()
                    }
                })

        volleyHelper.addToRequestQueue(request)
    }

    fun appendPushToken(pushToken: String, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()

        params["action"] = "appendPushToken"
        // If registration never stored an id, the fallback passed to getPreferenceString is sent
        // as the profile id instead.
        params["push_profile_id"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "")
        params["push_token"] = pushToken

        val request = GsonRequest<PushResponse>(Request.Method.POST, Router.pushUrl, PushResponse::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to globalContext.getString(R.string.default_session)),
                Response.Listener { _ ->
                    Log.e("DEVICE_TOKEN", "PUSH TOKEN APPENDED")
                    // The response body is ignored, so completionHandler runs for any response the
                    // listener receives.
                    completionHandler()
                })

        volleyHelper.addToRequestQueue(request)
    }

    fun updateDeviceProfile(pushProfile: Any, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()

        params["action"] = "updatePushProfile"
        params["push_profile_id"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "")
        
        // The whole profile object is serialized by Gson into a single JSON string and sent as one
        // form field, so any type Gson can serialize is accepted.
        val json = Gson().toJson(pushProfile)
        
        params["push_profile"] = json
        
        val request = GsonRequest<PushResponse>(Request.Method.POST, Router.pushUrl, PushResponse::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to globalContext.getString(R.string.default_session)),
                Response.Listener { response ->
                    if (response != null) {
                        completionHandler()
                    }
                })

        volleyHelper.addToRequestQueue(request)
    }

    fun login(mail: String, password: String, module: String, completionHandler: (String) -> Unit) {
        val params = HashMap<String, String>()

        params["module"] = module
        params["action"] = "login"
        params["user_name"] = mail
        // Only the transformed value from encryptPassword is put in the form.
        params["user_pass"] = password.encryptPassword()

        // Login authenticates with default_session because no session token exists yet at this
        // point.
        val request = GsonRequest<DefaultModel>(Request.Method.POST, Router.securityUrl, DefaultModel::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to globalContext.getString(R.string.default_session)),
                Response.Listener { response ->
                    if (response.error !== null || response.user === null) {
                        // A server error message is shown when present, and the fixed fallback
                        // text otherwise; completionHandler is not called in either case.
                        showSnackbar(response.error ?: "Er is iets fout gegaan", INFO)
                    } else {
                        // When a user is returned, the session token is expected too, because the
                        // !! throws if it is null. Later calls send this stored token in their
                        // session header.
                        SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.SESSION_TOKEN, response.app_session_token!!)

                        // The caller receives only the user's id string, taken through get_id().
                        completionHandler(response.user!!.get_id())
                    }

                    // This runs on success and failure alike, so callers are expected to show the
                    // progress dialog before calling login.
                    DialogHelper.hideProgressDialog()
                })

        volleyHelper.addToRequestQueue(request)
    }

    fun logout(module: String, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()

        params["module"] = module
        params["action"] = "logout"

        // The stored session token is sent, falling back to default_session when none has been
        // saved.
        val request = GsonRequest<DefaultModel>(Request.Method.POST, Router.securityUrl, DefaultModel::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session))),
                Response.Listener { response ->
                    if (response.error === null && response.user !== null && response.app_session_token !== null) {
                        SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.SESSION_TOKEN, "")
                        completionHandler()
                    }

                    DialogHelper.hideProgressDialog()
                })

        volleyHelper.addToRequestQueue(request)
    }

    fun forgotPassword(mail: String, module: String, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()

        params["module"] = module
        params["action"] = "app_password_reset"
        params["user_name"] = mail

        val request = GsonRequest<DefaultModel>(Request.Method.POST, Router.securityUrl, DefaultModel::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to globalContext.getString(R.string.default_session)),
                Response.Listener { response ->
                    if (response.error === null) {
                        completionHandler()
                    } else {
                        // Only responses with a non-null error reach this branch, so the !! holds
                        // here.
                        showSnackbar(response.error!!, INFO)
                    }

                    DialogHelper.hideProgressDialog()
                })

        volleyHelper.addToRequestQueue(request)
    }

    /**
     * The full DefaultModel is handed back without any error check, so callers must inspect its
     * error field themselves.
     */
    fun doRegularCall(params: HashMap<String, String>, completionHandler: (DefaultModel) -> Unit) {
        val request = GsonRequest<DefaultModel>(Request.Method.POST, Router.url, DefaultModel::class.java, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session))),
                Response.Listener { response ->
                    completionHandler(response)
                })

        volleyHelper.addToRequestQueue(request)
    }

    /**
     * Gson parses the body into whatever type clazz names, and the result arrives as Any, so the
     * caller casts it to that same type.
     */
    fun doCustomCall(params: HashMap<String, String>, clazz: Type, completionHandler: (Any) -> Unit) {
        val request = GsonRequest<Any>(Request.Method.POST, Router.url, clazz, params, hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session))),
                Response.Listener { response -> completionHandler(response) })

        volleyHelper.addToRequestQueue(request)
    }

    fun uploadFile(module: String, localFile: LocalFile, completionHandler: (String) -> Unit) {
        val params = HashMap<String, String>()

        params["module"] = module
        params["action"] = "uploadFiles"

        // The success listener receives the raw network response rather than a parsed model, so it
        // decodes and parses the body itself.
        val volleyMultipartRequest = object : MultipartRequest(
                Request.Method.POST, Router.uploadUrl, Response.Listener {
            response ->
            val responseString = String(response.data, Charsets.UTF_8)

            try {
                // Any exception here, such as malformed JSON or a missing data object, lands in
                // the catch. There only the snackbar is shown and completionHandler is not called.
                val file = Gson().fromJson(responseString, DefaultModel::class.java)
                val fileUrl = file.data.file_path

                completionHandler(fileUrl)
            } catch (ex: Exception) {
                showSnackbar("Er is iets fout gegaan", INFO)
            }

            // The raw body is logged after both branches, including when parsing failed.
            Log.e("response", responseString)
        }) {
            override fun getParams(): Map<String, String> {
                // The form fields sent beside the file are the outer module/action map;
                // getByteData below uses its own local map with the same name.
                return params
            }

            override fun getByteData(): Map<String, DataPart> {
                val params = HashMap<String, DataPart>()

                // Both fileName and byteArray must be set on the LocalFile, since the !! throws
                // while the request body is being built.
                val fileType = localFile.fileName!!
                // The extension is taken with its dot, so "photo.jpg" gives ".jpg", and that suffix
                // is appended to the random name. A name without a dot gives no extension.
                var type = if (fileType.lastIndexOf(".") < 0) "" else fileType.substring(fileType.lastIndexOf("."))
                // The random part is 14 hex characters, so "photo.jpg" is sent as something like
                // "3fa09c1e5b2d7a.jpg" and the user's own name is never sent.
                val fileName = generateString() + type
                // MimeTypeMap looks up extensions without the dot, so ".jpg" becomes "jpg" here.
                // An extension that MimeTypeMap does not know is sent as application/octet-stream.
                type = type.replace(".", "")
                // The bytes are sent under the part name "file".
                params["file"] = DataPart(fileName, localFile.byteArray!!, MimeTypeMap.getSingleton().getMimeTypeFromExtension(type) ?: "application/octet-stream")

                return params
            }
        }

        // Volley waits up to 100000 ms (100 seconds) and, with 0 retries, sends the upload only
        // once.
        volleyMultipartRequest.retryPolicy = DefaultRetryPolicy(100000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        volleyHelper.addToRequestQueue(volleyMultipartRequest)
    }

    // Random 7-byte string, used as the name of uploaded files
    fun generateString(): String {
        // Seven random bytes, each formatted as two lowercase hex digits with "%02x", give a
        // 14-character name. Negative bytes format as their two-digit unsigned form, for example
        // -1 becomes "ff".
        val uuidbytes = ByteArray(7)
        val random = Random()
        random.nextBytes(uuidbytes)

        return uuidbytes.joinToString("") { String.format("%02x", it) }
    }
}
