/*
 * Renders a block's string as padded, full-width blue text in a RecyclerView row; until setData is
 * called the row is empty and a tap does nothing.
 */
package nl.alverex.view

import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import nl.alverex.model.DefaultData
import nl.alverex.wemalibrary.globalContext

/**
 * A news item's "external_link" block: the address, opened in a custom tab on a tap.
 */
class ContentBlockLink : TextView(globalContext) {
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 8, 32, 8)
        setTextColor(Color.parseColor("#1565C0"))
    }

    fun setData(data: DefaultData) {
        text = data.string
        // The text is parsed as it stands, and launchUrl starts from globalContext, which
        // ApplicationActivity sets to the shown screen.
        setOnClickListener { CustomTabsIntent.Builder().build().launchUrl(globalContext, Uri.parse(data.string)) }
    }
}
