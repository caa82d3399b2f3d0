/*
 * Lists the companies registered for an event, each as a collapsible row with name, location and
 * icon. Tapping a row expands it into a nested list of that company's people, built with
 * RegisteredPersonAdapter, or collapses it again. The AgendaDetail passed in as callback has its
 * progress dialog hidden once the last row is bound.
 */
package nl.ralrenix.controller.agenda

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.company_list_item.view.*

import nl.ralrenix.R
import nl.ralrenix.model.EventRegistration
import nl.alverex.api.Router
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

class RegisteredCompanyAdapter( var registrations: List<EventRegistration>, var callback: AgendaDetail): RecyclerView.Adapter<RegisteredCompanyAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = globalContext.layoutInflater.inflate(R.layout.company_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return registrations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // A recycled row starts collapsed, whatever company it showed before.
        holder.itemView.registered_persons_list?.visibility = View.GONE
        holder.itemView.company_arrow.rotation = 0f
        holder.itemView.name.text = registrations[position].company_name
        holder.itemView.subtitle.text = registrations[position].company_location

        // A blank company_icon falls back to the app icon; otherwise the icon is loaded from the
        // media URL that Router builds.
        if (registrations[position].company_icon != "")
        {
            holder.itemView.icon?.loadImage(Router.getMediaUrl(registrations[position].company_icon))
        }
        else
        {
            holder.itemView.icon?.loadImage(R.drawable.app_icon)
        }

        holder.itemView.constraint.setOnClickListener {

            // A tap expands or collapses this row, whatever was last tapped on other rows.
            if (holder.itemView.registered_persons_list?.visibility != View.VISIBLE)
            {
                holder.itemView.registered_persons_list?.visibility = View.VISIBLE
                // The nested layout manager and adapter are recreated on every expand, using the
                // registration captured when the row was bound.
                holder.itemView.registered_persons_list?.layoutManager = LinearLayoutManager(globalContext, LinearLayoutManager.VERTICAL, false)
                holder.itemView.registered_persons_list.adapter = RegisteredPersonAdapter(registrations[position])
                // Posting delays the scroll until the newly visible list has been laid out, so
                // fullScroll reaches its real bottom.
                holder.itemView.scrollView.post {
                    holder.itemView.scrollView.fullScroll(View.FOCUS_DOWN)
                }
                holder.itemView.company_arrow.rotation = 90f
            }
            else
            {
                holder.itemView.company_arrow.rotation = 0f
                holder.itemView.registered_persons_list?.visibility = View.GONE
            }
        }

        // The last row has been bound, so loading is done
        if (position == registrations.size - 1)
        {
            callback.hideProgressDialog()
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
