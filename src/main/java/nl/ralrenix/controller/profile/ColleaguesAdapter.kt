/*
 * Shows a list of colleagues as rows with a rounded profile image, a name and a function. Tapping
 * a row stores the chosen user in DataStorage and navigates back to the profile screen. The
 * ProfileScreen callback is used only to hide its progress dialog.
 */
package nl.ralrenix.controller.profile

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.model.User
import nl.alverex.api.Router
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadRoundedImage

class ColleaguesAdapter(var colleagues: List<User>, var callback: ProfileScreen): RecyclerView.Adapter<ColleaguesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = globalContext.layoutInflater.inflate(R.layout.colleague_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return colleagues.size
    }

    // The list is in place once the adapter is attached, however many rows it shows.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        callback.hideProgressDialog()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first entry of profile_image.stringarray is turned into a media URL; an empty
        // array shows the placeholder drawable.
        if (colleagues[position].profile_image.stringarray.isNotEmpty())
            holder.itemView.findViewById<ImageView>(R.id.profile_image).loadRoundedImage(Router.getMediaUrl(colleagues[position].profile_image.stringarray[0]))
        else
            holder.itemView.findViewById<ImageView>(R.id.profile_image).loadRoundedImage(R.drawable.user_placeholder)

        holder.itemView.findViewById<TextView>(R.id.name).text = colleagues[position].name.string
        holder.itemView.findViewById<TextView>(R.id.function).text = colleagues[position].function.string

        // The dialog is hidden when the adapter is attached, and again when the last row is bound.
        if (position == colleagues.size - 1)
            // With five colleagues this runs when position 4 is bound; an empty list binds no
            // rows, so only the attach hook hides the dialog.
            callback.hideProgressDialog()

        // adapterPosition is read when the row is tapped, not captured at bind time, so the
        // current item at that row is used; loggedUser is only ever set to true here.
        holder.itemView.setOnClickListener {
            // Opening one's own entry marks the profile as the logged-in user's
            if (colleagues[holder.adapterPosition]._id == LocalSharedPreferenceHelper.getUser()!!._id) {
                DataStorage.loggedUser = true
            }

            DataStorage.parsedIntentData = colleagues[holder.adapterPosition]
            // navController may be null, in which case nothing navigates but the DataStorage
            // fields stay set.
            navController?.navigate(R.id.action_profileScreen_self)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
