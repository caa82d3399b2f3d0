package nl.alverex.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import nl.alverex.model.DefaultData
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.globalContext

/**
 * A news item's "youtube" block (layout news_detail_content_block_video): its play button opens the
 * video, whose id is the block's data.
 */
class ContentBlockYoutube : FrameLayout(globalContext) {
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.news_detail_content_block_video, this)
    }

    fun setData(data: DefaultData) {
        findViewById<View>(R.id.video_overview_item_play_button).setOnClickListener {
            globalContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=${data.string}")))
        }
    }
}
