/*
 * Opens a dialog with one text field, using the title as its hint and optionally prefilling it.
 * Confirm hands the current text to completionHandler and closes the dialog; cancel closes it
 * without calling the handler.
 */
package nl.ralrenix.helper

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import nl.ralrenix.R
import nl.alverex.wemalibrary.globalContext

object CustomDialogHelper {

    fun openEdittextDialog(title: String, previouslyFilledIn: String?, completionHandler: (input: String) -> Unit) {
        val dialog = Dialog(globalContext)
        dialog.setContentView(R.layout.edittext_dialog)
        dialog.findViewById<TextView>(R.id.edittext).hint = title
        // With null, the field keeps the text from the layout.
        if (previouslyFilledIn != null) {
            dialog.findViewById<TextView>(R.id.edittext).text = previouslyFilledIn
        }
        dialog.findViewById<TextView>(R.id.edittext).requestFocus()
        dialog.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btn).setOnClickListener {
            // The handler gets the text even when it is empty; no check is made here.
            completionHandler.invoke(dialog.findViewById<EditText>(R.id.edittext).text.toString())
            dialog.dismiss()
        }
        dialog.show()
    }
}
