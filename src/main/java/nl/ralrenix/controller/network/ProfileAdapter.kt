/*
 * Binds each User in profileList to a row that shows a rounded profile image, the name, and an
 * optional function-and-company subtitle. A row click reads the shared
 * DataStorage.secondParsedIntentData to choose which navigation action to run. It then passes the
 * clicked user to the next screen through DataStorage.parsedIntentData.
 */
package nl.ralrenix.controller.network

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.user_list_item.view.*
import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Company
import nl.ralrenix.model.User
import nl.alverex.api.Router
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadRoundedImage

class ProfileAdapter(
    var profileList: MutableList<User>) : RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = globalContext.layoutInflater.inflate(R.layout.user_list_item, parent, false)
        return ProfileAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return profileList.size
    }

    override fun onBindViewHolder(holder: ProfileAdapter.ViewHolder, position: Int) {

        // Only the first entry of the image array is used, and an empty array shows the
        // placeholder drawable.
        if(profileList[position].profile_image.stringarray.isNotEmpty()) {
            holder.itemView.profile_img.loadRoundedImage(Router.getMediaUrl(profileList[position].profile_image.stringarray[0]), R.drawable.user_placeholder)
        } else {
            holder.itemView.profile_img.loadRoundedImage(R.drawable.user_placeholder)
        }

        holder.itemView.name.setText(profileList[position].name.string)

        // The subtitle is set only when the user's company id matches a stored company, and is
        // empty otherwise. For function "Manager" and company name "X", it reads "Manager bij X".
        holder.itemView.subtitle.text = ""
        // The lookup only checks that a stored company has the user's company id. The subtitle
        // text itself comes from the user's own company object.
        if (DataStorage.companies.isNotEmpty()) {
            val company: Company? =
                DataStorage.companies.firstOrNull { it._id == profileList[position].company._id }

            company?.let {
                holder.itemView.subtitle.setText(profileList[position].function.string + " bij " + profileList[position].company.name.string)
            }
        }

        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time instead of capturing position, so the user is
            // the one now at that row. LocalSharedPreferenceHelper.user must be non-null or this
            // throws.
            DataStorage.loggedUser = profileList[holder.adapterPosition]._id == LocalSharedPreferenceHelper.user!!._id

            if (!DataStorage.loggedUser) {
                DataStorage.parsedIntentData = profileList[holder.adapterPosition]
            }

            // "Company" and "Network" choose the action for the screen that hosts this list. The
            // value is cleared before navigating, so at most one branch runs per click, and any
            // other value does nothing.
            if(DataStorage.secondParsedIntentData == "Company"){
                DataStorage.parsedIntentData = profileList[holder.adapterPosition]
                DataStorage.secondParsedIntentData = ""
                navController?.navigate(R.id.action_companyDetail_to_networkProfileScreen)
            }

            if (DataStorage.secondParsedIntentData == "Network"){
                DataStorage.parsedIntentData = profileList[holder.adapterPosition]
                DataStorage.secondParsedIntentData = ""
                navController?.navigate(R.id.action_networkScreen_to_networkProfileScreen)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
