/*
 * Checks that the server records app activity when the app comes back to the foreground. The test
 * installs the manifest's content providers so the process lifecycle is tracked, then logs in as
 * u2 through LoginScreen. After that it takes the Dashboard through stop and start. The server's
 * last_app_activity for u2 must be empty after login and set after the return.
 */
package nl.ralrenix.controller

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class CustomApplicationTest : AppTest() {
    /** Android creates the manifest's providers (here the ProcessLifecycleOwner initializer) at process start; Robolectric does not. */
    private fun installManifestProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            // Each provider class is loaded by name and registered under the authority the
            // manifest gives it.
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    @Test
    fun comingBackToTheForegroundSavesActivityTime() {
        installManifestProviders()
        val login = Robolectric.buildActivity(LoginScreen::class.java).setup()
        login.get().findViewById<EditText>(R.id.username).setText("sanne.jansen@example.nl")
        login.get().findViewById<EditText>(R.id.password).setText("sanne2024")
        login.get().findViewById<Button>(R.id.login_btn).performClick()
        waitFor("the login") { login.get().isFinishing }
        val dashboard = Robolectric.buildActivity(Dashboard::class.java, shadowOf(login.get()).nextStartedActivity).setup()
        // The login screen is taken down so that only the dashboard remains as a started activity.
        login.pause().stop().destroy()
        assertEquals("", server.users["u2"]!!.last_app_activity)

        dashboard.pause().stop()
        // A second of idle time lets ProcessLifecycleOwner dispatch its delayed stop, so the start
        // and resume that follow count as a return to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dashboard.start().resume()
        waitFor("the activity time") { server.users["u2"]!!.last_app_activity != "" }
        dashboard.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
