package nl.ralrenix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.alverex.api.ApiHelper
import nl.alverex.wemalibrary.VolleyHelper
import nl.ralrenix.controller.Dashboard
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.helper.DataStorage
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URL
import java.time.Duration

/**
 * Runs the app under Robolectric against a fresh stand-in server on the address of iapp_url.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer(URL(RuntimeEnvironment.getApplication().getString(R.string.iapp_url)).port).start()
        ApiHelper.volleyHelper = VolleyHelper()
        DataStorage.newsItems = listOf()
        DataStorage.events = listOf()
        DataStorage.companies = listOf()
        DataStorage.users = listOf()
        // A snackbar left showing by an earlier test would hold every later one back: its timeout went with that test's looper.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Logs in through LoginScreen, as a member does, and gives the Dashboard it opens. */
    fun loggedIn(email: String = "jan.devries@example.nl", password: String = "welkom123"): Dashboard {
        val login = start(LoginScreen::class.java)
        login.findViewById<EditText>(R.id.username).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<Button>(R.id.login_btn).performClick()
        return next(login) as Dashboard
    }

    /** Taps a tab of the dashboard's bottom navigation. */
    fun Dashboard.open(tab: Int): Dashboard {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }
}

/** Lets the main looper run (Volley answers through it) until the condition holds. */
fun waitFor(what: String = "the app", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }
}

fun <T : Activity> start(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).setup().get()

/** The activity that this one started, started in its turn. */
fun next(from: Activity): Activity {
    var started: Intent? = null
    waitFor("an activity to start") { started = shadowOf(from).nextStartedActivity; started != null }
    return start(Class.forName(started!!.component!!.className).asSubclass(Activity::class.java), started)
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else listOf()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** The laid-out rows of a list. */
fun Activity.rows(list: Int): List<View> =
        findViewById<RecyclerView>(list)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } } ?: listOf()

fun Activity.row(list: Int, text: String): View {
    waitFor("a row with $text") { rows(list).any { text in texts(it) } }
    return rows(list).first { text in texts(it) }
}

/** A pull sets the spinner going and calls the layout's listener (its animation never ends under Robolectric). */
fun refresh(d: Activity) {
    val swiper = d.findViewById<SwipeRefreshLayout>(R.id.swiper)
    swiper.isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swiper) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
