/*
 * Lists companies in a RecyclerView, each row showing the company's name, place and logo. Tapping
 * a row stores that company in DataStorage.parsedIntentData and navigates to the company detail
 * screen, which reads it from there. By default the list is a mutable copy of
 * DataStorage.companies taken when the adapter is built, so later changes to DataStorage do not
 * show up on their own.
 */
package nl.ralrenix.controller.network

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Company
import nl.alverex.api.Router
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

class CompanyAdapter(
    var companies: List<Company> = DataStorage.companies.toMutableList()
) : RecyclerView.Adapter<CompanyAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = globalContext.layoutInflater
        val view = layoutInflater.inflate(R.layout.company_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return companies.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.name).text = companies[position].name.getString()
        holder.itemView.findViewById<TextView>(R.id.subtitle).text = companies[position].place.getString()
        // Only the first logo entry is shown; a company with an empty logo array gets the app icon
        // instead.
        if (companies[position].logo.getStringarray().isNotEmpty()) {
            holder.itemView.findViewById<ImageView>(R.id.icon).loadImage(Router.getMediaUrl(companies[position].logo.getStringarray()[0]))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.icon).loadImage(R.drawable.app_icon)
        }
        holder.itemView.findViewById<View>(R.id.clickListener).setOnClickListener {
            // The position is read when the row is tapped rather than captured at bind time, so a
            // recycled or moved row opens the company it shows now.
            DataStorage.parsedIntentData = companies[holder.adapterPosition]
            navController?.navigate(R.id.action_networkScreen_to_companyDetail)
        }
    }

}
