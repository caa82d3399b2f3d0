/*
 * Shows a list of User contact persons as rows with a rounded profile image, name and function.
 * Binding reads the shared DataStorage state: when its companies list is empty, a progress dialog
 * covers an Api.getAllCompanies request and the company lookup is repeated in its callback. A tap
 * records whether the row is the logged-in user and, guided by the secondParsedIntentData marker,
 * passes that user on through parsedIntentData before navigating to the network profile screen.
 */
package nl.ralrenix.controller.network

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.model.User
import nl.alverex.api.Router
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadRoundedImage

/**
 * The rows always reflect contactPerson's current size, so changing the list needs a RecyclerView
 * notify call to keep them in step.
 */
class ContactPersonAdapter (var contactPerson: MutableList<User>) :
    RecyclerView.Adapter<ContactPersonAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactPersonAdapter.ViewHolder {
            val view = globalContext.layoutInflater.inflate(R.layout.user_list_item, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount() = contactPerson.size

        override fun onBindViewHolder(holder: ContactPersonAdapter.ViewHolder, position: Int) {
            // Only the first entry of stringarray is shown, turned into a media URL by
            // Router.getMediaUrl.
            if (contactPerson[position].profile_image.stringarray.isNotEmpty()) {
                holder.itemView.findViewById<ImageView>(R.id.profile_img).loadRoundedImage(
                    Router.getMediaUrl(contactPerson[position].profile_image.stringarray[0]),
                    R.drawable.user_placeholder)
            } else {
                // Setting the placeholder here stops a recycled row from keeping the previous
                // user's image.
                holder.itemView.findViewById<ImageView>(R.id.profile_img).loadRoundedImage(R.drawable.user_placeholder)
            }

            holder.itemView.findViewById<TextView>(R.id.name).text = contactPerson[position].name.string

            holder.itemView.findViewById<TextView>(R.id.subtitle).text = contactPerson[position].function.string

            if (DataStorage.companies.isNotEmpty()) {
                // A company matches when its _id equals the user's company._id; without a match
                // the subtitle is left as set above.
                val company = DataStorage.companies.find { it._id == contactPerson[position].company._id }
                if (company != null ) {
                    holder.itemView.findViewById<TextView>(R.id.subtitle).setText(contactPerson[position].function.string)
                }
            } else {
                DialogHelper.showProgressDialog()

                Api.getAllCompanies {
                    // The callback uses the position captured at bind time, not the row's current
                    // position.
                    val company = DataStorage.companies.find { it._id == contactPerson[position].company._id }
                    if (company != null ) {
                        holder.itemView.findViewById<TextView>(R.id.subtitle).text = contactPerson[position].function.string
                    }
                    DialogHelper.hideProgressDialog()
                }
            }

            // holder.adapterPosition is read on each tap so the click targets the row's current
            // position.
            holder.itemView.setOnClickListener {

                // Determine the logged user
                DataStorage.loggedUser = contactPerson[holder.adapterPosition]._id == LocalSharedPreferenceHelper.getUser()!!._id

                if (!DataStorage.loggedUser) {
                    DataStorage.parsedIntentData = contactPerson[holder.adapterPosition]
                }

                // Clearing the marker to an empty string means only one of the two navigations
                // runs per tap; any other marker value leaves navigation alone.
                if (DataStorage.secondParsedIntentData == "Company") {
                    DataStorage.parsedIntentData = contactPerson[holder.adapterPosition]
                    DataStorage.secondParsedIntentData = ""
                    navController?.navigate(R.id.action_companyDetail_to_networkProfileScreen)
                }

                if (DataStorage.secondParsedIntentData == "Network") {
                    DataStorage.parsedIntentData = contactPerson[holder.adapterPosition]
                    DataStorage.secondParsedIntentData = ""
                    navController?.navigate(R.id.action_networkScreen_to_networkProfileScreen)
                }
            }

        }

        /**
         * Holds only the row view; each bind looks its child views up with findViewById.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
