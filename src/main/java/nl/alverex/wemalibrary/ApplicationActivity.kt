package nl.alverex.wemalibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of every screen: the shown activity is the library's globalContext, and it holds the
 * progress dialog that DialogHelper shows.
 */
open class ApplicationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalContext = this
        DialogHelper.createProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        globalContext = this
    }
}
