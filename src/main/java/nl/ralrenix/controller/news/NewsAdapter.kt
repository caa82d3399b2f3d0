/*
 * Shows a list of news items as RecyclerView rows, with the row count and each row's data taken
 * from `news`. Each row gets the title, the publish date and time joined by "om", and the first
 * overview image, or the app icon when there is none. Tapping a row puts that item in
 * DataStorage.parsedIntentData and then navigates to the detail screen, which reads it from there,
 * so the item has to be stored before the navigation call.
 */
package nl.ralrenix.controller.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.model.News
import nl.alverex.api.Router
import nl.alverex.wemalibrary.formatDate
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

/**
 * Rows and the row count are both taken from `news`.
 */
class NewsAdapter(var news: List<News>): RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    // Inflate the view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the row's layout params come from the RecyclerView, but
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(globalContext).inflate(R.layout.news_screen_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return news.size
    }

    // Tie the view to the right data
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set news data
        holder.itemView.findViewById<TextView>(R.id.news_title).text = news[holder.adapterPosition].title.string
        val date = news[position].publish_date.string.formatDate("dd MM yyyy")
        val time = news[position].publish_date.string.formatDate("HH:mm")
        holder.itemView.findViewById<TextView>(R.id.news_publish_date).text = "$date om $time"

        // Set image
        if (news[position].overview_image.stringarray.isNotEmpty()) {
            // Only the first image URL is shown in the row, even when an item has several; the
            // detail screen shows all of them.
            holder.itemView.findViewById<ImageView>(R.id.news_image).loadImage(Router.getMediaUrl(news[position].overview_image.stringarray[0]))
            holder.itemView.findViewById<ImageView>(R.id.news_image).scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            holder.itemView.findViewById<ImageView>(R.id.news_image).loadImage(R.drawable.app_icon)
        }

        // Set onclicklistener
        holder.itemView.setOnClickListener {
            // Set parsed data
            DataStorage.parsedIntentData = news[holder.adapterPosition]

            // Navigate to news detail
            navController?.navigate(R.id.action_newsScreen_to_newsDetail)
        }
    }

    /**
     * Holds no cached views, so every bind looks up its views again with findViewById.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
