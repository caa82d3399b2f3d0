/*
 * Builds the click, choice and picker listeners that the dialogs hand to Android. The date and
 * time listeners write the picked values into the caller's Calendar, then show the result in an
 * EditText or pass it to a callback. Because the Calendar is changed in place, the caller keeps
 * the chosen moment after the dialog closes. Multi-choice state lives in the caller's list, and
 * the confirm listener passes on a sorted copy of it.
 */
package nl.alverex.wemalibrary

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The listeners of DialogHelper's dialogs. Dates are written as dd-MM-yyyy and times as HH:mm, the
 * forms that the date functions of Extensions.kt read.
 */
private fun Calendar.format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(time)

/** The update dialog's button: this app's page in the store. */
val updateClickListener = DialogInterface.OnClickListener { _, _ ->
    val page = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${globalContext.packageName}"))
    // If no app can open the store address, the exception is swallowed and the tap does nothing.
    try {
        globalContext.startActivity(page)
    } catch (e: Exception) {}
}

val phoneCancelListener = DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() }

/**
 * Checked indexes are appended in tap order and an unchecked one is removed by value, so the list
 * may be unsorted until confirm sorts it.
 */
fun multiChoiceListener(selectedItems: ArrayList<Int>) = DialogInterface.OnMultiChoiceClickListener { _, index, isChecked ->
    if (isChecked) selectedItems.add(index) else selectedItems.remove(index)
}

fun selectionConfirmListener(listener: (List<Int>) -> Unit, selectedItems: List<Int>) =
        DialogInterface.OnClickListener { _, _ -> listener(selectedItems.sorted()) }

/**
 * Calendar.set takes the zero-based month that DatePickerDialog reports, and hour and minute keep
 * their earlier values.
 */
private fun setDate(calendar: Calendar, year: Int, month: Int, day: Int) = calendar.apply { set(year, month, day) }

fun minDatePickerListener(calendar: Calendar, editText: EditText) = datePickerListener(calendar, editText)

fun datePickerListener(calendar: Calendar, editText: EditText) = DatePickerDialog.OnDateSetListener { _, year, month, day ->
    editText.setText(setDate(calendar, year, month, day).format("dd-MM-yyyy"))
}

/** The date, then the time of that day. */
fun dateTimePickerListener(calendar: Calendar, editText: EditText) = DatePickerDialog.OnDateSetListener { _, year, month, day ->
    setDate(calendar, year, month, day)
    // The time dialog opens on the calendar's current hour and minute in 24-hour mode. The field
    // is written only once a time is set, so cancelling leaves it unchanged.
    TimePickerDialog(globalContext, { _, hour, minute ->
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        editText.setText(calendar.format("dd-MM-yyyy HH:mm"))
    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
}

fun timePickerListener(calendar: Calendar, editText: EditText) = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    editText.setText(calendar.format("HH:mm"))
}

fun completionDatePickerListener(calendar: Calendar, completionHandler: (String) -> Unit) = calendarDatePickerListener(calendar, completionHandler)

fun calendarDatePickerListener(calendar: Calendar, completionHandler: (String) -> Unit) = DatePickerDialog.OnDateSetListener { _, year, month, day ->
    completionHandler(setDate(calendar, year, month, day).format("dd-MM-yyyy"))
}
