/*
 * Shows a list of content blocks and picks a view class for each block from its type string.
 * getItemViewType turns the type into its index in ALL_TYPES. onCreateViewHolder creates the class
 * at the same index in TYPE_CLASSES by reflection. onBindViewHolder then casts the held view back
 * to that class and hands it the block. The two lists must therefore stay in matching order.
 */
package nl.alverex.wemalibrary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.alverex.model.DefaultData
import nl.alverex.view.ContentBlockImage
import nl.alverex.view.ContentBlockLink
import nl.alverex.view.ContentBlockText
import nl.alverex.view.ContentBlockTitle
import nl.alverex.view.ContentBlockYoutube

class DynamicContentAdapter(var contentBlocks: List<DefaultData>) :
        RecyclerView.Adapter<DynamicContentAdapter.ContentBlockViewHolder>() {


    val TYPE_CLASS_PREFIX = "nl.alverex.view."
    val ALL_TYPES = listOf("text", "media", "wysiwyg", "external_link", "youtube")
    /**
     * Entry i here must match entry i in ALL_TYPES; for example "text" maps to ContentBlockTitle
     * and "wysiwyg" to ContentBlockText.
     */
    val TYPE_CLASSES = listOf(
            "ContentBlockTitle",
            "ContentBlockImage",
            "ContentBlockText",
            "ContentBlockLink",
            "ContentBlockYoutube",
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentBlockViewHolder {

        try {
            // Each class needs a public no-argument constructor. An unknown type gives viewType
            // -1, which throws an index error that the catch turns into an empty placeholder View.
            val contentBlock = Class.forName("$TYPE_CLASS_PREFIX${TYPE_CLASSES[viewType]}").getConstructor().newInstance()
            return ContentBlockViewHolder(contentBlock)
        } catch (e: Exception){
            e.printStackTrace()
            val v = View(globalContext)
            return ContentBlockViewHolder(v)

        }
    }

    override fun getItemCount(): Int {
        return contentBlocks.size
    }

    override fun onBindViewHolder(holder: ContentBlockViewHolder, position: Int) {
        val item = contentBlocks[position]

        // An unknown type matches no branch, so its placeholder is never bound.
        when(ALL_TYPES.indexOf(item.type)) {
            0 -> { (holder.contentBlock as ContentBlockTitle).setData(contentBlocks[holder.adapterPosition]) }
            1 -> { (holder.contentBlock as ContentBlockImage).setData(contentBlocks[holder.adapterPosition]) }
            2 -> { (holder.contentBlock as ContentBlockText).setData(contentBlocks[holder.adapterPosition]) }
            3 -> { (holder.contentBlock as ContentBlockLink).setData(contentBlocks[holder.adapterPosition]) }
            4 -> { (holder.contentBlock as ContentBlockYoutube).setData(contentBlocks[holder.adapterPosition]) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ALL_TYPES.indexOf(contentBlocks[position].type)
    }

    /**
     * Takes Any so the reflected instance can be passed in directly. A class that isn't a View
     * fails this cast, which still happens inside onCreateViewHolder's try.
     */
    class ContentBlockViewHolder(v: Any) : RecyclerView.ViewHolder(v as View) {
        var contentBlock = v
    }
}
