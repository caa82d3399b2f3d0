/*
 * Wraps the app's backend calls. Each method builds a string map with "module" and "action" keys
 * plus its own arguments. Most then hand that map to ApiHelper (doRegularCall for JSON lists and
 * status, doCustomCall for one typed object). A few queue their own Volley GsonRequest or
 * MultipartRequest with app and session token headers. On success, results go to the completion
 * handler, or are first cached in DataStorage and the handler is then called with no arguments. In
 * the error branches a snackbar shows a fixed Dutch message or the server's error text, and the
 * handler is not called. Register and unregister calls chain into getAllEvents so the cached
 * events are current before the caller continues.
 */
package nl.ralrenix.api

import android.webkit.MimeTypeMap
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import java.util.HashMap
import java.util.UUID
import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.model.AvgModel
import nl.ralrenix.model.Company
import nl.ralrenix.model.Event
import nl.ralrenix.model.EventRegistration
import nl.ralrenix.model.FileResponse
import nl.ralrenix.model.News
import nl.ralrenix.model.PlayStoreStatus
import nl.ralrenix.model.User
import nl.ralrenix.model.UserToUpdate
import nl.alverex.api.ApiHelper
import nl.alverex.api.Router
import nl.alverex.model.LocalFile
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.GsonRequest
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.MultipartRequest
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.showSnackbar

/**
 * Holds no state of its own; shared results live in DataStorage and the logged-in profile in
 * LocalSharedPreferenceHelper.
 */
object Api {
    fun getUser(profile_id: String, completionHandler : ((User) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "User"
        params["action"] = "getForApp"
        params["id"] = profile_id
        // doCustomCall parses the reply into the given class; a reply that is not a User leads to
        // neither a snackbar nor a handler call.
        ApiHelper.doCustomCall(params, User::class.java) { response ->
            if (response is User) {
                if (response.data != null) {
                    completionHandler(response.data!!)
                } else {
                    showSnackbar("Er is iets fout gegaan", INFO)
                }
            }
        }
    }

    fun getNews(completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "News"
        params["action"] = "getAllForApp"
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                // The parsed array replaces DataStorage.newsItems wholesale, so earlier items are
                // dropped rather than merged.
                val newsArray = jsonResponse.getData().getItems(Array<News>::class.java).toMutableList()
                DataStorage.newsItems = newsArray
                completionHandler()
            } else {
                showSnackbar("Er is iets fout gegaan", INFO)
            }
        }
    }

    fun getAllEvents(completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Event"
        params["action"] = "getAllForApp"
        // The stored profile and its id are force-unwrapped, so this throws unless a user with an
        // id has been saved first; the same holds for every call reading
        // LocalSharedPreferenceHelper.getUser().
        params["user_id"] = LocalSharedPreferenceHelper.getUser()!!._id!!
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                val eventArray = jsonResponse.getData().getItems(Array<Event>::class.java).toMutableList()
                DataStorage.events = eventArray
                completionHandler()
            } else {
                showSnackbar("Er is iets fout gegaan", INFO)
            }
        }
    }

    /**
     * Unlike getAllEvents, the registrations are handed straight to the caller and are not cached.
     */
    fun getAllRegistrations(event_id: String, completionHandler: ((List<EventRegistration>) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Event"
        params["action"] = "getAllRegistrations"
        params["event_id"] = event_id
        ApiHelper.doRegularCall(params) {
            if (it.getError() == null) {
                val registrations = it.getData().getItems(Array<EventRegistration>::class.java)
                completionHandler(registrations.toMutableList())
            } else {
                showSnackbar("Er is iets fout gegaan", INFO)
            }
        }
    }

    /**
     * Same request as registerForEvent, plus the free-text "optional_field" sent with the
     * registration.
     */
    fun registerForEventWithComment(event_id: String, optional: String, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()
        params["module"] = "Event"
        params["action"] = "register"
        params["event_id"] = event_id
        val profile = LocalSharedPreferenceHelper.getUser()!!
        params["user_id"] = profile._id!!
        params["optional_field"] = optional
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                // Events are fetched again so DataStorage.events reflects the new registration;
                // the caller's handler runs only if that second request also succeeds.
                getAllEvents { completionHandler() }
            } else {
                // Shows the server's own error text rather than the fixed message used by the
                // fetch calls.
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    fun registerForEvent(event_id: String, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()
        params["module"] = "Event"
        params["action"] = "register"
        params["event_id"] = event_id
        val profile = LocalSharedPreferenceHelper.getUser()!!
        params["user_id"] = profile._id!!
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                getAllEvents { completionHandler() }
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Acts for the logged-in user and refreshes events afterwards, whereas unregisterFromEvent
     * takes an explicit user id and does not refresh.
     */
    fun unRegisterForEvent(event_id: String, completionHandler: () -> Unit) {
        val params = HashMap<String, String>()
        params["module"] = "Event"
        params["action"] = "unregister"
        params["event_id"] = event_id
        val profile = LocalSharedPreferenceHelper.getUser()!!
        params["user_id"] = profile._id!!
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                getAllEvents { completionHandler() }
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Colleagues are returned to the caller only; DataStorage.users is left untouched.
     */
    fun getColleagues(companyId: String, completionHandler: ((List<User>) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Company"
        params["action"] = "getColleagues"
        params["id"] = companyId
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                val userData = jsonResponse.getData().getItems(Array<User>::class.java)
                completionHandler(userData.toList())
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    fun getAllCompanies(completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Company"
        params["action"] = "getAllForApp"
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                val companyArray = jsonResponse.getData().getItems(Array<Company>::class.java)
                DataStorage.companies = companyArray.toList()
                completionHandler()
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Besides passing the company to the handler, this caches it as DataStorage.company,
     * overwriting any previously viewed company.
     */
    fun getCompany(company_id: String, completionHandler: ((Company) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Company"
        params["action"] = "getForApp"
        params["id"] = company_id
        ApiHelper.doCustomCall(params, Company::class.java) {data ->
            if (data is Company) {
                if (data.data != null) {
                    val company = data.data!!
                    DataStorage.company = company
                    completionHandler(company)
                } else {
                    showSnackbar("Er is iets fout gegaan", INFO)
                }
            }
        }
    }

    /**
     * Replaces DataStorage.users with the full list; updateProfile relies on this to find the
     * fresh copy of the logged-in user.
     */
    fun getAllUsers(completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "User"
        params["action"] = "getAllForApp"
        ApiHelper.doRegularCall(params) { jsonresponse ->
            if (jsonresponse.getError() == null) {
                val userArray = jsonresponse.data.getItems(Array<User>::class.java)
                DataStorage.users = userArray.toList()
                completionHandler()
            } else {
                showSnackbar(jsonresponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Sends the file as a multipart POST to Router.uploadUrl, with "module" and "action" as form
     * fields and the bytes under "files". On success, the reply is parsed as a FileResponse and
     * its file_path goes to the handler. A parse failure hides the progress dialog and shows the
     * fixed error message.
     */
    fun uploadImage(file: LocalFile, module: String, completionHandler: ((String) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = module
        params["action"] = "uploadFiles"

        val url: String = Router.uploadUrl
        val postRequest = object : MultipartRequest(Request.Method.POST, url, Response.Listener { response ->
            try {
                // Kotlin's String(ByteArray) decodes the raw response bytes as UTF-8 before Gson
                // parses them.
                val fileResponse = Gson().fromJson(String(response.data), FileResponse::class.java)
                completionHandler(fileResponse.data.file_path)
            } catch (e: Exception) {
                DialogHelper.hideProgressDialog()
                showSnackbar("Er is iets fout gegaan", INFO)
            }
        }) {
            // Returns the outer params map captured by the closure, so these are the text form
            // fields.
            override fun getParams(): Map<String, String> {
                return params
            }

            override fun getByteData(): Map<String, DataPart>? {
                // This local map shadows the outer params; it holds only the file part.
                var params: MutableMap<String, DataPart> = HashMap()
                // For "photo.jpg", dotIndex is 5 and substring(5, 9) gives ".jpg", keeping the dot.
                // A name without a dot gives no extension.
                val dotIndex = file.getFileName()!!.lastIndexOf(".")
                // The file name is force-unwrapped here, so a LocalFile without a name throws
                // while the request body is built.
                val extension = if (dotIndex < 0) "" else file.getFileName()!!.substring(dotIndex, file.getFileName()!!.length)
                // Upload under a random name, keeping the original extension
                params.put("files", DataPart(generateCustomString() + extension, file.getByteArray()!!, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.replace(".", "")) ?: "application/octet-stream"))
                return params
            }
        }
        // 150000 ms gives a 150-second socket timeout; with zero retries, a slow upload is not
        // sent a second time.
        val MY_SOCKET_TIMEOUT_MS = 150000
        postRequest.setRetryPolicy(DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        ApiHelper.volleyHelper.addToRequestQueue(postRequest)
    }

    /**
     * Gives a random 36-character UUID string, so uploads of files with the same name do not share
     * a server file name.
     */
    fun generateCustomString(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * The whole UserToUpdate is serialised to JSON and sent in "content". The id comes from the
     * stored profile, so only the logged-in user can be updated this way.
     */
    fun updateProfile(updatedProfile: UserToUpdate, completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "User"
        params["action"] = "update"
        params["id"] = LocalSharedPreferenceHelper.getUser()!!._id!!
        val json = Gson().toJson(updatedProfile)
        params["content"] = json

        val mRequestQueue = ApiHelper.volleyHelper
        val url: String = Router.url
        // The app token comes from resources. The session token comes from shared preferences,
        // falling back to the default_session resource when none is stored.
        var headers = hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session)))
        // Only a success listener is given, so the handler runs on a successful reply alone and a
        // failed request produces no callback.
        val dataResponse = Response.Listener<User> { response ->
            DialogHelper.hideProgressDialog()
            if (response != null) {
                // Reload all users and store the refreshed profile of the logged-in user
                getAllUsers {
                    // Finds the logged-in user's fresh copy by id in the reloaded list; if none
                    // matches, the saved profile stays unchanged but the handler is still called.
                    val user = DataStorage.users.find { it._id == LocalSharedPreferenceHelper.getUser()!!._id }
                    if (user != null) {
                        LocalSharedPreferenceHelper.saveProfile(user)
                    }
                    completionHandler()
                }
            }
        }
        // Sent as a POST to the general API URL, with the reply parsed directly as a User.
        mRequestQueue.addToRequestQueue(GsonRequest(Request.Method.POST, url, User::class.java, params, headers, dataResponse))
    }

    /**
     * Sends the same token headers as updateProfile; the handler gets the parsed AvgModel only
     * when the reply is non-null.
     */
    fun getAvgConditions(completionHandler: ((AvgModel) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Avg"
        params["action"] = "getAllForApp"

        val mRequestQueue = ApiHelper.volleyHelper
        val url: String = Router.url
        var headers = hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session)))
        val dataResponse = Response.Listener<AvgModel> { response ->
            if (response != null) {
                completionHandler(response)
            }
        }
        mRequestQueue.addToRequestQueue(GsonRequest(Request.Method.POST, url, AvgModel::class.java, params, headers, dataResponse))
    }

    /**
     * Reports only success or failure; the handler receives nothing back from the server.
     */
    fun saveActivityTime(id: String, completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "User"
        params["action"] = "saveActivityTime"
        params["id"] = id

        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                completionHandler()
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Same shape as saveActivityTime with a different action; the id is passed in rather than read
     * from the stored profile.
     */
    fun saveFirstLoginTime(id: String, completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "User"
        params["action"] = "saveFirstLoginTime"
        params["id"] = id

        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                completionHandler()
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Takes any user id and does not refresh DataStorage.events, so the caller must reload events
     * if the cached list matters.
     */
    fun unregisterFromEvent(event_id: String, user_id: String, completionHandler: (() -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Event"
        params["action"] = "unregister"
        params["event_id"] = event_id
        params["user_id"] = user_id
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                completionHandler()
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * The handler gets a mutable list, so the caller can edit it without another request.
     */
    fun getContactPersons(company_id: String, completionHandler: ((MutableList<User>) -> Unit)) {
        val params = HashMap<String, String>()
        params["module"] = "Company"
        params["action"] = "getContactPersons"
        params["id"] = company_id
        ApiHelper.doRegularCall(params) { jsonResponse ->
            if (jsonResponse.getError() == null) {
                val contactPersons = jsonResponse.getData().getItems(Array<User>::class.java).toMutableList()
                completionHandler(contactPersons)
            } else {
                showSnackbar(jsonResponse.getError()!!, INFO)
            }
        }
    }

    /**
     * Sends no "module" key; the setting is picked by "settingKey" on the settings endpoint
     * instead.
     */
    fun checkPlaystoreVersion(completionHandler: ((PlayStoreStatus) -> Unit)) {
        val params = HashMap<String, String>()
        params["action"] = "getSettingObject"
        params["settingKey"] = "play_store_version"

        val mRequestQueue = ApiHelper.volleyHelper
        val stringUrl: String = Router.url
        // Settings are served from the settings endpoint instead of the api endpoint
        val url = stringUrl.replace("/api", "/settings")
        var headers = hashMapOf("X-App-Token" to globalContext.getString(R.string.app_token), "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session)))
        val dataResponse = Response.Listener<PlayStoreStatus> { response ->
            completionHandler(response)
            DialogHelper.hideProgressDialog()
        }
        mRequestQueue.addToRequestQueue(GsonRequest(Request.Method.POST, url, PlayStoreStatus::class.java, params, headers, dataResponse))
    }
}
