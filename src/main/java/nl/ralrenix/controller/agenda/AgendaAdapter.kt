/*
 * Shows the agenda's events as a scrolling list of cards, one for each entry in the list handed to
 * the constructor. Each card gets a title, a picture, the day, the month, the start time with
 * location, and the registration state. Tapping a card stores that event in
 * DataStorage.parsedIntentData and then navigates to the agenda detail destination.
 */
package nl.ralrenix.controller.agenda

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.agenda_screen_item.view.*

import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Event
import nl.alverex.api.Router
import nl.alverex.wemalibrary.getDay
import nl.alverex.wemalibrary.getMonth
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

class AgendaAdapter(var events: List<Event>): RecyclerView.Adapter<AgendaAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = globalContext.layoutInflater.inflate(R.layout.agenda_screen_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {

        val event = events[holder.adapterPosition]

        holder.itemView.title.text = event.title.string

        // With no images the card shows the app icon. Otherwise only the first image is loaded,
        // cropped to fill the view, from the media URL that Router builds.
        if (event.images.stringarray.isEmpty())
        {
            holder.itemView.img.loadImage(R.drawable.app_icon)
        }
        else
        {
            holder.itemView.img.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.itemView.img.loadImage(Router.getMediaUrl(event.images.stringarray[0]))
        }

        holder.itemView.day_number.text = event.date_from.string.getDay()
        holder.itemView.month_name.text = event.date_from.string.getMonth()
        // The time is the first five characters of date_from, so date_from must be at least five
        // characters long or substring throws.
        holder.itemView.time_and_location.text = "${event.date_from.string.substring(0, 5)} - ${event.location.string}"

        if (!event.registered)
        {
            holder.itemView.register_button.text = "Nog niet aangemeld"
            holder.itemView.registered_icon.loadImage(R.drawable.grey_cross)
        }
        else
        {
            holder.itemView.register_button.text = "Aangemeld"
            holder.itemView.registered_icon.loadImage(R.drawable.red_check)
        }

        // The event is stored before navigating. If navController is null, the event is still
        // stored but no navigation happens.
        holder.itemView.setOnClickListener {
            DataStorage.parsedIntentData = event
            navController?.navigate(R.id.action_agendaScreen_to_agendaDetail)
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
