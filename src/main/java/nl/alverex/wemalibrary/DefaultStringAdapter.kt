package nl.alverex.wemalibrary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DefaultStringAdapter(var strings: List<String>,
                           var completionHandler: (clickedItem: String, position: Int) -> Unit
) :
        RecyclerView.Adapter<DefaultStringAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = globalContext.layoutInflater.inflate(R.layout.strings_list_item, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return strings.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each string is passed through fromHtml before display.
        holder.itemView.findViewById<TextView>(R.id.text_title).setText(strings[position].fromHtml())

        holder.itemView.setOnClickListener {
            // Reads adapterPosition at click time rather than the bound position, so the callback
            // matches the row's current place after inserts or removals. A row being removed has
            // no position and is ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            completionHandler(strings[holder.adapterPosition], holder.adapterPosition)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
