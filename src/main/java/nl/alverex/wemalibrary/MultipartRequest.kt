/*
 * Writes a multipart/form-data body by hand. Each entry of Volley's params becomes a text part and
 * each DataPart from getByteData becomes a file part, all split by one random boundary. Subclasses
 * override getByteData and getParams to supply the parts. The raw response reaches the listener
 * unparsed, and errors are only logged.
 */
package nl.alverex.wemalibrary

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * One multipart/form-data POST: the text fields of getParams() and the file parts of getByteData().
 */
open class MultipartRequest(method: Int, url: String, private val listener: Response.Listener<NetworkResponse>) :
        Request<NetworkResponse>(method, url, Response.ErrorListener { error -> Log.e("MultipartRequest", "$url: $error") }) {
    // The boundary is fixed once per request, so the separators in getBody match the content
    // type's boundary.
    private val boundary = "multipart-" + UUID.randomUUID()

    open fun getByteData(): Map<String, DataPart>? = null

    override fun getBodyContentType() = "multipart/form-data;boundary=$boundary"

    override fun getBody(): ByteArray {
        val body = ByteArrayOutputStream()
        fun write(text: String) = body.write(text.toByteArray(Charsets.UTF_8))
        params?.forEach { (name, value) ->
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n")
        }
        getByteData()?.forEach { (name, part) ->
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"; filename=\"${part.fileName}\"\r\n")
            write("Content-Type: ${part.mimeType}\r\n\r\n")
            body.write(part.bytes)
            write("\r\n")
        }
        // The closing delimiter ends with two dashes; with no params and no parts, the body is
        // just this line.
        write("--$boundary--\r\n")
        return body.toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
            Response.success(response, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: NetworkResponse) {
        listener.onResponse(response)
    }

    class DataPart(val fileName: String, val bytes: ByteArray, val mimeType: String)
}
