/*
 * Tests the library's top-level extension functions on a WelcomeScreen started before each test.
 * They cover snackbars and their colours, date parsing and formatting in the Dutch locale, and
 * field validators that set an error on bad input. Price formatting, SHA-512 password hashing and
 * the Dexter-backed permission check are covered too. UI checks idle the main looper first,
 * because snackbars appear through it, then find shown text by walking the decor view with all
 * from DialogHelperTest.
 */
package nl.alverex.wemalibrary

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.karumi.dexter.DexterActivity
import nl.ralrenix.AppTest
import nl.ralrenix.controller.WelcomeScreen
import nl.ralrenix.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.security.MessageDigest

class ExtensionsTest : AppTest() {
    private lateinit var screen: WelcomeScreen

    @Before
    fun openScreen() {
        screen = start(WelcomeScreen::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * last takes the most recently added match while earlier snackbars may still be in the tree,
     * and it throws when nothing matches.
     */
    private fun shown(text: String) = screen.window.decorView.all().filterIsInstance<TextView>().last { it.text.toString() == text }

    @Test
    fun snackbarsShowTheTextInTheColourOfTheirType() {
        // Each type is paired with the ARGB colour it must get, written as a hex Long and turned
        // into an Int.
        for ((type, colour) in listOf(SUCCESS to 0xFF009900.toInt(), INFO to 0xFFFF9900.toInt(), ERROR to Color.RED)) {
            showSnackbar("Melding $type", type)
            idle()
            // The text sits two levels below the snackbar view whose background carries the
            // colour.
            val bar = shown("Melding $type").parent.parent as View
            assertEquals(colour, (bar.background as ColorDrawable).color)
        }
    }

    @Test
    fun customSnackbarShowsTheTextOnTheCardOfItsTypeAtItsPlace() {
        for ((type, colour) in listOf(SUCCESS to 0xFF4DB559.toInt(), ERROR to 0xFFFF923F.toInt(), INFO to 0xFFFF9933.toInt())) {
            showCustomSnackbar("Bericht $type", type, Gravity.TOP)
            idle()
            // Climbs from the text up to the first CardView, which carries the colour; the gravity
            // sits in the FrameLayout params of the card's grandparent.
            val card = generateSequence(shown("Bericht $type").parent) { it.parent }.first { it is CardView } as CardView
            assertEquals(colour, card.cardBackgroundColor.defaultColor)
            assertEquals(Gravity.TOP, ((card.parent.parent as View).layoutParams as FrameLayout.LayoutParams).gravity)
        }
    }

    @Test
    @Config(qualifiers = "nl-rNL")
    fun dateFormats() {
        assertEquals("5 februari 2024", "05-02-2024".toReadableDate())
        assertEquals("5 februari 2024", "14:30 05-02-2024".toReadableDate())
        // toReadableDate does not read a year-first date and gives "", whereas formatDate below
        // does read one.
        assertEquals("", "2024-02-05".toReadableDate())
        assertEquals("05-02-2024", "2024-02-05".formatDate())
        assertEquals("maandag 5 februari", "05-02-2024".formatDate("EEEE d MMMM"))
        assertEquals("14:30", "14:30 05-02-2024".formatDate("HH:mm"))
        // A string with a time carries it first, as in "14:30 05-02-2024"; getDay gives the padded
        // day and returns "" for a date without the time part.
        assertEquals("05", "14:30 05-02-2024".getDay())
        // trimEnd takes off a trailing dot, which abbreviated month names may carry, depending on
        // the locale data.
        assertEquals("feb", "14:30 05-02-2024".getMonth().trimEnd('.'))
        assertEquals("14:30", "14:30 05-02-2024".getHours())
        assertEquals("", "05-02-2024".getDay())
        assertEquals("5 februari", "14:30 05-02-2024".toReadableDateWithoutYear())
        // toDate reads a year-first string with seconds and a fraction; only the seconds, 45, are
        // compared, so the time zone plays no part.
        assertEquals(45L, "2024-02-05 14:30:45.12".toDate().time / 1000 % 60)
        // A date without a time reads as midnight.
        assertEquals("maandag 05 februari 2024 \n00:00", "05-02-2024".toLongReadableDate())
        assertEquals("ma 5 feb 2024 - 00:00", "05-02-2024".toTicketDateFormat().replace(".", ""))
        // Below API 26 the same dates go through SimpleDateFormat.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set through reflection so that the branch below API 26 runs in this test;
        // finally restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            assertEquals("ma 5 feb 2024 - 14:30", "14:30 05-02-2024".toTicketDateFormat().replace(".", ""))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun validatorsAcceptGoodInputAndMarkBadInput() {
        // Runs a validator on a fresh EditText and pairs its result with the error it left behind,
        // where null means no error was set.
        fun check(text: String, rule: TextView.() -> Boolean) = EditText(screen).run { setText(text); rule() to error?.toString() }
        assertEquals(true to null, check("jan.devries@example.nl") { isValidEmail() })
        assertEquals(false to "E-mailadres niet correct", check("jan.devries@example") { isValidEmail() })
        assertEquals(false to "E-mailadres niet correct", check(" ") { isValidEmail() })
        assertEquals(true to null, check("+31 6 12345678") { isValidPhone() })
        assertEquals(false to "Telefoon nummer niet correct", check("bel mij") { isValidPhone() })
        assertEquals(true to null, check("1234 AB") { isValidZipcode() })
        assertEquals(true to null, check("1234AB") { isValidZipcode() })
        // Lowercase letters are refused, and a postcode needs four digits followed by two letters,
        // with the space optional.
        assertEquals(false to "Postcode niet correct", check("1234 ab") { isValidZipcode() })
        assertEquals(false to "Postcode niet correct", check("123 AB") { isValidZipcode() })
        assertEquals(true to null, check("x") { isNotEmpty() })
        assertEquals(false to "Zorg dat u dit veld heeft ingevuld", check("  ") { isNotEmpty() })
    }

    @Test
    fun pricesAndPasswordHash() {
        assertEquals("€12,50", 12.5.toPrice())
        // A comma decimal reads as a number ("3,5" gives €3,50), text that is no number stays as
        // it is, and longer decimals show two places, so 2.341 and 2.344 both give €2,34.
        assertEquals("€3,50", "3,5".toPrice())
        assertEquals("€7,00", 7.toPrice())
        assertEquals("gratis", "gratis".toPrice())
        assertEquals("€2,34", 2.341.toPrice())
        assertEquals("€2,34", "2,344".toPrice())
        // The expected hash is the SHA-512 digest of the password's bytes, written as lowercase
        // hex with two digits per byte.
        val hex = MessageDigest.getInstance("SHA-512").digest("welkom123".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(hex, "welkom123".encryptPassword())
        // StubServer's user u1 holds the same digest for this password.
        assertEquals(server.users["u1"]!!.password_sha512, "welkom123".encryptPassword())
    }

    @Test
    fun permissionsGrantedOrDenied() {
        val app = shadowOf(screen.application)
        var granted: Boolean? = null
        app.grantPermissions(Manifest.permission.CAMERA)
        checkPersmissions(listOf(Manifest.permission.CAMERA)) { granted = it }
        idle()
        assertEquals(true, granted)

        granted = null
        app.denyPermissions(Manifest.permission.CALL_PHONE)
        checkPersmissions(listOf(Manifest.permission.CALL_PHONE)) { granted = it }
        idle()
        // With the permission denied, Dexter starts its own activity to ask, so the callback has
        // not run yet.
        assertNull(granted)
        val ask = shadowOf(screen).nextStartedActivity
        // Robolectric does not run the started activity by itself, so the test builds
        // DexterActivity from the captured intent and answers its request as denied; only then
        // does the callback get false.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CALL_PHONE))
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(false, granted)
    }
}
