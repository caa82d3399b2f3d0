/*
 * Shows the people in one company's EventRegistration; RegisteredCompanyAdapter creates it when a
 * company row is expanded. Each non-archived person gets a round photo, name and function. Tapping
 * a person fetches the full user through Api.getUser, stores it in DataStorage.parsedIntentData
 * and navigates to the network profile screen.
 */
package nl.ralrenix.controller.agenda

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.user_from_company_list_item.view.*

import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.model.EventRegistration
import nl.alverex.api.Router
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadRoundedImage

class RegisteredPersonAdapter(var registeredUsers: EventRegistration): RecyclerView.Adapter<RegisteredPersonAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = globalContext.layoutInflater.inflate(R.layout.user_from_company_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return registeredUsers.registrations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // Archived entries still count in getItemCount but get no content or click listener here.
        if (!registeredUsers.registrations[position].archived)
        {
            // The placeholder is set first, so a row shows it even without an image path. A
            // non-blank path then loads the remote image, with the same placeholder.
            holder.itemView.profile_img?.loadRoundedImage(R.drawable.user_placeholder)

            if (registeredUsers.registrations[position].image != "")
            {
                holder.itemView.profile_img?.loadRoundedImage(Router.getMediaUrl(registeredUsers.registrations[position].image),
                    R.drawable.user_placeholder)
            }

            holder.itemView.name.text = registeredUsers.registrations[position].name.capitalize()
            holder.itemView.subtitle.text = registeredUsers.registrations[position].function

            holder.itemView.setOnClickListener {

                DialogHelper.showProgressDialog()
                // The user id comes from the holder's adapter position at tap time. The progress
                // dialog shown above is hidden before navigating.
                Api.getUser(registeredUsers.registrations[holder.adapterPosition].user_id) {

                    DataStorage.parsedIntentData = it
                    DialogHelper.hideProgressDialog()
                    navController?.navigate(R.id.action_agendaDetail_to_networkProfileScreen)
                }
            }
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
