/*
 * Fills a full-width, padded list row with the block's HTML string, which the fromHtml extension
 * turns into styled text.
 */
package nl.alverex.view

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.alverex.model.DefaultData
import nl.alverex.wemalibrary.fromHtml
import nl.alverex.wemalibrary.globalContext

/**
 * A news item's "wysiwyg" block: formatted text, its links clickable.
 */
class ContentBlockText : TextView(globalContext) {
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 8, 32, 8)
        // Without a LinkMovementMethod, links in the converted text would be drawn but would
        // ignore taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setData(data: DefaultData) {
        text = data.string.fromHtml()
    }
}
