/*
 * A Volley request that supplies fixed params and headers. It decodes the body in the response's
 * charset, using UTF-8 when none is given, and parses it with Gson into the requested type.
 * Failures are only logged with the URL, and a parsed result goes to the listener.
 */
package nl.alverex.wemalibrary

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * Posts params as form fields with the given headers and parses the answer with Gson into type.
 */
class GsonRequest<T>(method: Int, url: String, private val type: Type, private val params: Map<String, String>,
                     private val headers: Map<String, String>, private val listener: Response.Listener<T>) :
        Request<T>(method, url, Response.ErrorListener { error -> Log.e("GsonRequest", "$url: $error") }) {

    override fun getParams(): Map<String, String> = params

    override fun getHeaders(): Map<String, String> = headers

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
            Response.success(Gson().fromJson<T>(json, type), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: JsonSyntaxException) {
            // A JsonSyntaxException becomes a ParseError, which Volley hands to the logging error
            // listener instead of the listener.
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }
}
