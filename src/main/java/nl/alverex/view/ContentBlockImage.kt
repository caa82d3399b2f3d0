package nl.alverex.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import nl.alverex.api.Router
import nl.alverex.model.DefaultData
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.openFullScreen

/**
 * A news item's "media" block: one image of the media endpoint, full screen on a tap.
 */
class ContentBlockImage : ImageView(globalContext) {
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adjustViewBounds = true
        setPadding(32, 8, 32, 8)
    }

    fun setData(data: DefaultData) {
        loadImage(Router.getMediaUrl(data.string))
        setOnClickListener { openFullScreen(listOf(data.string)) }
    }
}
