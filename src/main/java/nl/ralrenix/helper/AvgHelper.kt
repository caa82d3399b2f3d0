/*
 * Shows a fullscreen dialog with a translucent backdrop that lists each Avg with a title, a
 * collapsible HTML description and a switch. The switches fill a list of ids that lives only for
 * this dialog. The confirm button goes ahead only when the number of checked entries equals the
 * number of conditions. It then appends each id to the stored "AVG" string through
 * LocalSharedPreferenceHelper.checkConditions, runs the callback and dismisses the dialog.
 */
package nl.ralrenix.helper

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import nl.ralrenix.R
import nl.ralrenix.model.Avg
import nl.alverex.wemalibrary.globalContext

object AvgHelper {
    fun showAvgDialog(avgs: List<Avg>, function: Runnable) {
        val dialog = Dialog(globalContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setCanceledOnTouchOutside(false)
        // The ARGB colour has alpha 0x80, so the screen behind stays half visible through black.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))

        val dialogView = View.inflate(globalContext, R.layout.avg_dialog, null)


        val listView: LinearLayout = dialogView.findViewById(R.id.condition_list)

        // Holds the ids of the switches that are on right now; every switch listener and the send
        // button share it.
        val checkedConditions = arrayListOf<String>()

        for (avg in avgs) {
            val inflatedDialogView = View.inflate(globalContext, R.layout.avg_list_item, null)
            inflatedDialogView.findViewById<TextView>(R.id.condition_title).text = avg.title
            inflatedDialogView.findViewById<TextView>(R.id.condition_description).text = Html.fromHtml(avg.condition)

            inflatedDialogView.findViewById<View>(R.id.collapse_view).visibility = View.VISIBLE
            // Toggles the description. The arrow turns to 270 degrees when the description is
            // collapsed and to 0 when it is expanded.
            inflatedDialogView.findViewById<View>(R.id.collapse_view).setOnClickListener {
                if (inflatedDialogView.findViewById<TextView>(R.id.condition_description).visibility == View.VISIBLE) {
                    inflatedDialogView.findViewById<TextView>(R.id.condition_description).visibility = View.GONE
                    inflatedDialogView.findViewById<ImageView>(R.id.arrow).rotation = 270F
                } else {
                    inflatedDialogView.findViewById<TextView>(R.id.condition_description).visibility = View.VISIBLE
                    inflatedDialogView.findViewById<ImageView>(R.id.arrow).rotation = 0F
                }
            }

            inflatedDialogView.findViewById<Switch>(R.id.condition_switch).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkedConditions.add(avg.id)
                } else {
                    // remove drops only one occurrence, so with duplicate ids in avgs each switch
                    // still accounts for exactly one entry.
                    if (checkedConditions.contains(avg.id)) {
                        checkedConditions.remove(avg.id)
                    }
                }
            }

            listView.addView(inflatedDialogView)
        }

        dialogView.findViewById<View>(R.id.send_condition_btn).setOnClickListener {
            // Counts are compared, not ids. With 3 conditions, all 3 switches must be on to reach
            // size 3, because turning a switch off removes its entry.
            if (checkedConditions.size == avgs.size) {
                checkedConditions.forEach {
                    LocalSharedPreferenceHelper.checkConditions(it)
                }
                // The callback runs before the dismiss, after every id has been persisted.
                function.run()
                dialog.dismiss()
            } else {
                // Otherwise a Dutch toast says the app cannot be used until the agreement is
                // completed, and the dialog stays open.
                Toast.makeText(globalContext, "U kunt geen gebruik maken van deze app als u de akkoordverklaring niet heeft ingevuld.", Toast.LENGTH_SHORT).show()
            }
        }

        dialog.setContentView(dialogView)
        dialog.show()
    }
}
