package nl.ralrenix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does, against the stand-in server that is already running (README): the
 * manifest's launcher activity, then every activity it goes on to, until the first screen has settled.
 * Prints that screen's texts and writes it to target/app-start.png. Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        while (intent != null) {
            activity = start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            intent = null
            try {
                next@ while (true) {
                    waitFor("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
                    intent = shadowOf(activity).nextStartedActivity
                    break@next
                }
            } catch (settled: IllegalStateException) {
            }
        }
        val view = activity!!.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        texts(view).filter { it.isNotBlank() }.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
