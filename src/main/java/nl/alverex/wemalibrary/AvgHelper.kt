/*
 * Fetches consent conditions from the API and asks the user to accept any they have not yet agreed
 * to. getAvgItems must run first, because openDialog reads the avgList it fills. Until then
 * avgList is empty, so openDialog calls its listener at once. Each condition is keyed by _id and
 * last_modified, so a new timestamp makes the condition pending again. The listener runs once:
 * either straight away when nothing is pending, or when the user taps agree.
 */
package nl.alverex.wemalibrary

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import nl.alverex.api.ApiHelper
import nl.alverex.model.DefaultData

object AvgHelper {

    var avgList = listOf<AvgModel>()

    fun getAvgItems(completionListener: () -> Unit) {
        var params = HashMap<String, String>()
        params["module"] = "AVG"
        params["action"] = "getAllForApp"
        ApiHelper.doRegularCall(params, { response ->
            avgList = response.data.getItems(Array<AvgModel>::class.java).toList()
            completionListener()
        })
    }

    fun openDialog(completionListener: () -> Unit) {
        val waitingList = mutableListOf<AvgModel>()

        avgList.forEach {
            // An item with _id "a1" and last_modified 1700 is looked up under the key "a1_1700".
            if(!SharedPreferenceHelper.hasChecked("${it._id}_${it.last_modified}")) waitingList.add(it)
        }

        if(waitingList.size > 0) {
            val dialog = Dialog(globalContext, R.style.Theme_AppCompat_DayNight_NoActionBar)
            // This and setCancelable(false) below leave the agree button as the only way to close
            // the dialog.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window!!
            window.setBackgroundDrawable( ColorDrawable(Color.parseColor("#80000000")))
            val v = View.inflate(globalContext, R.layout.avg_dialog, null)


            // FILL LIST
            val conditionLayout = v.findViewById<LinearLayout>(R.id.condition_list)
            waitingList.forEach {
                val newItem = View.inflate(globalContext, R.layout.avg_list_item, null)
                newItem.findViewById<TextView>(R.id.condition_title).text = it.title.getString()
                newItem.findViewById<TextView>(R.id.condition_description).text =
                        it.description.getString().fromHtml()
                conditionLayout.addView(newItem)
            }

            // AGREEMENT BUTTON
            v.findViewById<View>(R.id.send_condition_btn).setOnClickListener {
                waitingList.forEach {
                    // Records only the conditions shown in this dialog, using the same key format
                    // as the check above.
                    SharedPreferenceHelper.checkConditions("${it._id}_${it.last_modified}")
                }
                // The listener runs before the dialog is dismissed.
                completionListener()
                dialog.dismiss()
            }

            dialog.setContentView(v)
            dialog.setCancelable(false)
            dialog.show()
        } else {
            completionListener()
        }
    }

    class AvgModel() {
        var last_modified = 0L
        var _id = ""
        var title = DefaultData()
        var description = DefaultData()
    }

}
