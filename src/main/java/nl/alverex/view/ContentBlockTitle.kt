/*
 * Shows a block's string as a bold 20sp heading row, with more top padding than the other content
 * blocks.
 */
package nl.alverex.view

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.alverex.model.DefaultData
import nl.alverex.wemalibrary.globalContext

/**
 * A news item's "text" block: a heading.
 */
class ContentBlockTitle : TextView(globalContext) {
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 24, 32, 8)
        textSize = 20f
        // Passing the current typeface keeps its family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
    }

    fun setData(data: DefaultData) {
        text = data.string
    }
}
