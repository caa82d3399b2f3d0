package nl.alverex.wemalibrary

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * Utils class containing methods for Dialogs
 */
object DialogHelper {

    /**
     * Create a dialog; "Er is een nieuwe versie van de app beschikbaar!"
     */
    fun showUpdateDialog() {
        val builder = AlertDialog.Builder(globalContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
        builder.setMessage("Er is een nieuwe versie van de app beschikbaar!")
        // Not cancelable, so the dialog closes only through the update button.
        builder.setCancelable(false)

        builder.setPositiveButton("Updaten", updateClickListener)

        // getButton() returns the button only after the dialog is shown, so the colour is set
        // after show().
        val alert = builder.show()
        // Context.getColor(Int) exists only from API 23; older versions fall back to
        // Resources.getColor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(globalContext.getColor(R.color.colorPrimary))
        }else{
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(globalContext.resources.getColor(R.color.colorPrimary))
        }

    }

    /**
     * Show a dialog with options to choose from given an OnClickListener
     * @param options   The strings shown in the dialog
     * @param listener  The logic to be applied on item selection
     */
    fun showChoiceDialog(options: List<String>, listener: DialogInterface.OnClickListener, title: String? = null) {
        if(options.isNotEmpty()) {
            val dialog = AlertDialog.Builder(globalContext).setItems(options.toTypedArray(), listener).create()

            val listView = dialog.listView
            listView.divider = ColorDrawable(Color.parseColor("#b2b2b2"))
            listView.dividerHeight = 1
            title?.let {
                // The title is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                dialog.setTitle(Html.fromHtml("<br>$title</br>"))
            }

            dialog.show()
        }
    }

    /**
     * @param options   The strings shown in the multi select dialog
     * @param listener  Callback to be notified when the dialog is confirmed.
     *                  Passes a list of integer indexes. Where 0 <= index <= options.lastIndex
     */
    fun showMultiSelectDialog(options: List<String>, listener: (List<Int>) -> Unit) {
        if(options.isNotEmpty()){
            val builder = AlertDialog.Builder(globalContext)
            val selectedItems = ArrayList<Int>()

            // A null checked array starts every item unchecked; selectedItems is filled by this
            // listener and read by the confirm listener below.
            builder.setMultiChoiceItems(options.toTypedArray(), null, multiChoiceListener(selectedItems))

            builder.setPositiveButton("Selecteren", selectionConfirmListener(listener, selectedItems))

            builder.show()
        }
    }

    fun showChoiceDialogWithSearchBar(options: List<String>, completionHandler: (String, Int) -> Unit, title: String? = null){
        if(options.isNotEmpty()) {
            val records = arrayListOf<String>()
            // A mutable copy held by the adapter; filtering clears and refills it in place and
            // then notifies the adapter, so options itself is never changed.
            records.addAll(options)

            val dialog = Dialog(globalContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(R.layout.choice_dialog_searchbar)

            dialog.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(globalContext)
            dialog.findViewById<RecyclerView>(R.id.list).adapter = DefaultStringAdapter(records, {string, index ->
                completionHandler(string, index)
                dialog.dismiss()
            })

            dialog.findViewById<ImageView>(R.id.close).setOnClickListener {
                dialog.dismiss()
            }

            dialog.findViewById<EditText>(R.id.search_bar).addTextChangedListener(
                object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) { //Nothing

                }
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    records.clear()
                    if(charSequence.toString() != "") {
                        val filteredOptions = options.filter {
                            // Case-insensitive substring match, e.g. "ams" matches "Amsterdam".
                            it.toUpperCase().contains(charSequence.toString().toUpperCase())
                        }

                        records.addAll(filteredOptions)
                        dialog.findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
                    }else{
                        // An empty query restores the full list.
                        records.addAll(options)
                        dialog.findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
                    }
                }
                override fun afterTextChanged(editable: Editable?) { //Nothing
                }
            })

            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The dim is replaced by the semi-transparent black background set below.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#b2000000")))

            dialog.show()
        }
    }

    /**
     * Show a dialog with options to choose from given an EditText
     * @param options   The strings shown in the dialog
     * @param editText  The EditText View choices are put into
     */
    fun showChoiceDialog(options: List<String>, editText: EditText, title: String? = null) {
        if(options.isNotEmpty()) {
            val dialog = AlertDialog.Builder(globalContext)

            // i indexes options directly because the items array was built from options in the
            // same order.
            val listener = DialogInterface.OnClickListener { _, i -> editText.setText(options[i]) }

            dialog.setItems(options.toTypedArray(), listener)
            val d = dialog.create()
            title?.let {
                d.setTitle(title)
            }
            d.show()
        }
    }

    /**
     * Create a simple dialog with only an Ok button
     * @param title             Message shown in the dialog
     * @param onClickListener   Logic of Ok button
     */
    fun showOkDialog(title: String, onClickListener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(globalContext)
        builder.setMessage(title)
        builder.setCancelable(true)

        builder.setPositiveButton("Ok", onClickListener)

        val alert = builder.create()
        alert.show()
    }

    /**
     * Create a dialog with a title, an ok button and a cancel button
     * @param title                 Message shown in the dialog
     * @param onClickListener       Logic of Ok button
     * @param onCancelClickListener Logic of Cancel button. When null, it just cancels the dialog
     */
    fun showAlertDialog(title: String, onClickListener: DialogInterface.OnClickListener,
                        onCancelClickListener: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(globalContext)
        builder.setMessage(title)
        builder.setCancelable(true)

        builder.setPositiveButton("Ja", onClickListener)

        if (onCancelClickListener == null) {
            // Without a custom listener, "Nee" only cancels the dialog.
            builder.setNegativeButton("Nee", DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
            })
        } else {
            builder.setNegativeButton("Nee", onCancelClickListener)
        }

        val alert = builder.create()
        alert.show()
    }

    /**
     * Show a dialog with a title and an ok button to make a phone call
     * @param title                 Message shown in the dialog
     * @param onClickListener       Logic of Ok button
     * @param onCancelClickListener Logic of Cancel button. When null, the default cancel listener is used
     */
    fun showPhoneDialog(title: String, onClickListener: DialogInterface.OnClickListener,
                        onCancelClickListener: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(globalContext)
        builder.setMessage(title)
        builder.setCancelable(true)

        builder.setPositiveButton("Bel nu", onClickListener)

        if (onCancelClickListener == null) {
            // Without a custom listener, the default phoneCancelListener is used.
            builder.setNegativeButton("Annuleren", phoneCancelListener)

        } else {
            builder.setNegativeButton("Annuleren", onCancelClickListener)
        }

        val alert = builder.create()
        alert.show()
    }

    var progressDialog: ProgressDialog? = null

    /** Initialize a progress dialog with default settings */
    fun createProgressDialog() {
        if (progressDialog != null) {
            // A showing dialog is cancelled and dismissed before its reference is dropped, so it
            // is not left on screen without a handle.
            if (progressDialog!!.isShowing) {
                progressDialog!!.cancel()
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        progressDialog = ProgressDialog(globalContext, R.style.CustomAlertDialogStyle)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setProgressStyle(android.R.style.Widget_ProgressBar_Small)
    }

    /** Show the progress dialog with a default progress bar view */
    fun showProgressDialog() {
        // Only acts once createProgressDialog() has run at least once; while progressDialog is
        // null this does nothing. The instance is then rebuilt, so each show gets a fresh dialog.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            createProgressDialog()

            try {
                val view = View.inflate(globalContext, R.layout.custom_loading_dialog, null)
                progressDialog!!.show()
                // The dialog builds its own layout when it is first shown, so the custom view has
                // to be set after show() or the default layout would replace it.
                progressDialog!!.setContentView(view)
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
    }

    /** Hide the progress dialog */
    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            // Dismissal is posted 150 ms later, so a hide call right after a show still leaves the
            // dialog on screen briefly.
            Handler().postDelayed({
                globalContext.runOnUiThread {
                    // Checked again here because the activity may have finished or the dialog been
                    // cleared during the 150 ms delay.
                    if (progressDialog != null && !globalContext.isFinishing) {
                        // isDestroyed() exists only from API 17, so older versions rely on the
                        // isFinishing check alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && globalContext.isDestroyed) {
                            return@runOnUiThread
                        }
                        val window = progressDialog!!.window
                        // Dismissing a dialog whose decor view is no longer attached to the window
                        // manager throws, so dismiss only while it is attached.
                        if (window != null && window.decorView != null && ViewCompat.isAttachedToWindow(window.decorView)) {
                            progressDialog!!.dismiss()
                        }
                    }
                }
            }, 150)
        }
    }


    /**
     * Show a minimized view of a standard android DatePicker to choose from a calendar
     * @param textView  EditText view where the String of choice is put into
     * @param minDate   Minimum date displayed in the DatePicker as Millis since epoch time
     */
    fun showMinDatePickerView(textView: EditText, minDate: Long) {
        val myCalendar = Calendar.getInstance()

        val date = minDatePickerListener(myCalendar, textView)
        // Opens on today. Calendar.MONTH is zero-based, as DatePickerDialog expects.
        val datePickerDialog = DatePickerDialog(
            globalContext,
            date,
            myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )

        val dp = datePickerDialog.datePicker
        // minDate is in milliseconds since the epoch; earlier days cannot be picked.
        dp.minDate = minDate
        datePickerDialog.show()
    }

    /**
     * Show a minimized view of a standard android DatePicker to choose from a calendar
     * @param textView  EditText view where the String of choice is put into
     */
    fun showDatePickerView(textView: EditText) {
        val myCalendar = Calendar.getInstance()

        val date = datePickerListener(myCalendar, textView)

        DatePickerDialog(
            globalContext,
            date,
            myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    fun showDateTimePickerView(textView: EditText) {
        val myCalendar = Calendar.getInstance()

        val date = dateTimePickerListener(myCalendar, textView)

        DatePickerDialog(
            globalContext,
            date,
            myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Show a minimized view of a standard android TimePicker to choose from a calendar
     * @param textView  EditText view where the String of choice is put into
     */
    fun showTimePickerView(textView: EditText) {
        val myCalendar = Calendar.getInstance()
        val time = timePickerListener(myCalendar, textView)

        // Theme 0 uses the context's default dialog theme; the picker opens at 00:00 in 24-hour
        // mode, not at the current time.
        TimePickerDialog(
            globalContext,
            0,
            time,
            0,
            0,
            true
        ).show()
    }

    /**
     * Show a minimized view of a standard android DatePicker to choose from a calendar
     * @param myCalendar    Initial date displayed in the DatePicker
     * @param completionHandler  Closure to be executed upon date confirmation. Passes the date String
     */
    fun showDatePickerView(myCalendar: Calendar?, completionHandler: (String) -> Unit) {
        // With no calendar given, the picker opens on today and uses a separate listener.
        if (myCalendar == null) {
            val cal = Calendar.getInstance()

            val date = completionDatePickerListener(cal, completionHandler)

            DatePickerDialog(
                globalContext,
                date,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        } else {
            val date = calendarDatePickerListener(myCalendar, completionHandler)

            DatePickerDialog(
                globalContext,
                date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }
}
