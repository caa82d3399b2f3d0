/*
 * Shows one page, passed as the "url" intent extra, in a WebView with JavaScript on. A progress
 * dialog opens shortly after creation and is closed by the WebViewClient when the page finishes
 * loading.
 */
package nl.ralrenix.controller

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import nl.ralrenix.R
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DialogHelper

class CustomWebview : ApplicationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_webview)
        title = ""

        findViewById<View>(R.id.back_button).setOnClickListener {
            finish()
        }

        // Show progressdialog after 50 ms
        val handler = Handler()
        // The runnable is posted to the looper of the creating thread, so the dialog appears about
        // 50 ms later, after onCreate has returned.
        handler.postDelayed({ DialogHelper.showProgressDialog() }, 50)

        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true

        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                DialogHelper.hideProgressDialog()
            }
        }

        val url = intent.getStringExtra("url")
        // With no url extra nothing is loaded and the WebView stays empty.
        if (url != null) {
            findViewById<WebView>(R.id.webview).loadUrl(url)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
