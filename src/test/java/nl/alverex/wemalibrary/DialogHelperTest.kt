/*
 * Covers DialogHelper's dialogs on a WelcomeScreen started before each test: update, choice,
 * searchable choice, multi-select, ok and yes/no, progress, and date and time pickers. Each test
 * opens a dialog through DialogHelper and finds it as Robolectric's latest dialog. It then presses
 * buttons or items and runs the main looper, so that handlers posted by the click take effect. The
 * result is checked either as text written into the shared EditText or as a value handed to a
 * callback.
 */
package nl.alverex.wemalibrary

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import nl.ralrenix.AppTest
import nl.ralrenix.controller.WelcomeScreen
import nl.ralrenix.start
import nl.ralrenix.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

class DialogHelperTest : AppTest() {
    private lateinit var screen: WelcomeScreen
    /**
     * Lazy, because the activity it needs exists only after openScreen has run; JUnit builds the
     * class anew for each test, so every test gets a fresh field.
     */
    private val field by lazy { EditText(screen) }

    @Before
    fun openScreen() {
        screen = start(WelcomeScreen::class.java)
    }

    private fun latest() = ShadowDialog.getLatestDialog()
    /**
     * The cast throws ClassCastException when the latest dialog is not an android.app.AlertDialog.
     */
    private fun alert() = latest() as AlertDialog
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun updateDialogButtonOpensStorePage() {
        DialogHelper.showUpdateDialog()
        val dialog = alert()
        assertTrue(texts(dialog.window!!.decorView).contains("Er is een nieuwe versie van de app beschikbaar!"))
        dialog.onBackPressed()
        assertTrue("only the button closes it", dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("market://details?id=nl.ralrenix", page.dataString)
    }

    @Test
    fun choiceDialogsHandTheChosenOption() {
        val cities = listOf("Amsterdam", "Rotterdam", "Utrecht")
        DialogHelper.showChoiceDialog(cities, field, "Plaats")
        shadowOf(alert()).clickOnItem(1)
        // Tapping item 1 writes the text of that option into the EditText.
        assertEquals("Rotterdam", field.text.toString())

        var chosen = -1
        // When a listener is given instead of a view, the index of the tapped item arrives as
        // which.
        DialogHelper.showChoiceDialog(cities, DialogInterface.OnClickListener { _, i -> chosen = i })
        shadowOf(alert()).clickOnItem(2)
        assertEquals(2, chosen)

        val before = latest()
        DialogHelper.showChoiceDialog(listOf(), field)
        // An empty option list shows no dialog, so the latest dialog is still the earlier one.
        assertTrue("no dialog for no options", latest() === before)
    }

    @Test
    fun searchBarFiltersCaseInsensitivelyAndHandsTheChoice() {
        var chosen = ""
        DialogHelper.showChoiceDialogWithSearchBar(listOf("Amsterdam", "Rotterdam", "Utrecht"), { s, _ -> chosen = s })
        val dialog = latest()
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        // RecyclerView binds rows only when laid out, so every read idles, measures and lays out
        // the list before collecting the shown texts.
        fun shown(): List<String> { idle(); list.measure(0, 0); list.layout(0, 0, 1000, 2000); return texts(list) }
        assertEquals(listOf("Amsterdam", "Rotterdam", "Utrecht"), shown())
        dialog.findViewById<EditText>(R.id.search_bar).setText("DAM")
        // "DAM" matches both names that contain "dam" in lower case, so the filter ignores case
        // and matches anywhere in the name.
        assertEquals(listOf("Amsterdam", "Rotterdam"), shown())
        dialog.findViewById<EditText>(R.id.search_bar).setText("ut")
        assertEquals(listOf("Utrecht"), shown())
        dialog.findViewById<EditText>(R.id.search_bar).setText("")
        assertEquals(3, shown().size)
        dialog.findViewById<EditText>(R.id.search_bar).setText("rotter")
        shown()
        // After filtering, Rotterdam is the only row, at position 0; the callback still receives
        // the option's text.
        list.getChildAt(0).performClick()
        assertEquals("Rotterdam", chosen)
        assertFalse(dialog.isShowing)

        DialogHelper.showChoiceDialogWithSearchBar(listOf("Amsterdam"), { _, _ -> })
        latest().findViewById<ImageView>(R.id.close).performClick()
        assertFalse(latest().isShowing)
    }

    @Test
    fun multiSelectConfirmsTheCheckedIndexes() {
        var selected: List<Int>? = null
        DialogHelper.showMultiSelectDialog(listOf("Ma", "Di", "Wo", "Do")) { selected = it }
        val dialog = alert()
        // Item 3 is checked, then 1, then 0, and 1 is unchecked again, so the confirmed list [0,
        // 3] comes back ascending and leaves out the toggled-off item.
        for (i in listOf(3, 1, 0, 1)) shadowOf(dialog).clickOnItem(i)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }
        assertEquals(listOf(0, 3), selected)
    }

    @Test
    fun okYesNoAndPhoneDialogs() {
        var clicked = ""
        // Every button click appends its which value and every cancel appends c, so the final
        // string records the events in order.
        val tap = DialogInterface.OnClickListener { _, which -> clicked += which }
        fun press(which: Int, label: String) = alert().run {
            // The cancel listener is set on each dialog before its button is pressed, so a button
            // with no listener of its own shows up as c.
            setOnCancelListener { clicked += "c" }
            assertEquals(label, getButton(which).text)
            getButton(which).performClick().also { idle() }
        }
        DialogHelper.showOkDialog("Opgeslagen", tap)
        assertTrue("Opgeslagen" in texts(alert().window!!.decorView))
        press(AlertDialog.BUTTON_POSITIVE, "Ok")
        DialogHelper.showAlertDialog("Afmelden?", tap, null)
        press(AlertDialog.BUTTON_NEGATIVE, "Nee")
        DialogHelper.showAlertDialog("Afmelden?", tap, tap)
        press(AlertDialog.BUTTON_NEGATIVE, "Nee")
        DialogHelper.showPhoneDialog("Bel 0201234567?", tap, null)
        press(AlertDialog.BUTTON_NEGATIVE, "Annuleren")
        DialogHelper.showPhoneDialog("Bel 0201234567?", tap, null)
        press(AlertDialog.BUTTON_POSITIVE, "Bel nu")
        // Traced: Ok gives -1; Nee with a null negative listener cancels, giving c; Nee with tap
        // gives -2; Annuleren with null cancels, giving c; Bel nu gives -1.
        assertEquals("-1c-2c-1", clicked)
    }

    @Test
    fun progressDialogIsShownAndHidden() {
        DialogHelper.showProgressDialog()
        val dialog = latest() as ProgressDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.window!!.decorView.all().any { it is ProgressBar })
        DialogHelper.hideProgressDialog()
        // Hiding is not immediate: the dialog stays showing until the looper has run delayed work.
        assertTrue(dialog.isShowing)
        // Advancing the looper clock by 200 ms runs the delayed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun datePickersWriteOrHandTheDate() {
        fun pick(year: Int, month: Int, day: Int) = (latest() as DatePickerDialog).run {
            datePicker.updateDate(year, month, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }
        }
        DialogHelper.showDatePickerView(field)
        // Calendar months start at zero, so FEBRUARY is 1, and the field shows the date as
        // day-month-year with padded numbers.
        pick(2024, Calendar.FEBRUARY, 5)
        assertEquals("05-02-2024", field.text.toString())

        val min = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }.timeInMillis
        DialogHelper.showMinDatePickerView(field, min)
        // The minimum reaches the picker unchanged, in milliseconds.
        assertEquals(min, (latest() as DatePickerDialog).datePicker.minDate)

        var handed = ""
        DialogHelper.showDatePickerView(Calendar.getInstance().apply { set(2023, Calendar.DECEMBER, 31) }) { handed = it }
        // The picker starts at the date of the Calendar it is given.
        assertEquals(2023, (latest() as DatePickerDialog).datePicker.year)
        pick(2025, Calendar.JANUARY, 9)
        assertEquals("09-01-2025", handed)
        // A null Calendar still opens a picker, and the picked date is handed over in the same
        // format.
        DialogHelper.showDatePickerView(null) { handed = it }
        pick(2026, Calendar.MARCH, 30)
        assertEquals("30-03-2026", handed)

        DialogHelper.showTimePickerView(field)
        (latest() as TimePickerDialog).run { updateTime(7, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() } }
        assertEquals("07:05", field.text.toString())

        DialogHelper.showDateTimePickerView(field)
        pick(2024, Calendar.JULY, 1)
        (latest() as TimePickerDialog).run { updateTime(18, 45); getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() } }
        // The date picker comes first; after its OK a time picker opens, and both end up in the
        // field as the date, a space and the time.
        assertEquals("01-07-2024 18:45", field.text.toString())
    }
}

/** The view and every view inside it. */
internal fun android.view.View.all(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())
