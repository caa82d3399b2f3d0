/*
 * Shows one news item on a fragment screen. The item comes from `newsItem` if it was set before
 * the view was created, otherwise from DataStorage.parsedIntentData, which the list adapter fills
 * before it navigates here. The header depends on the image count: more than one image gives a
 * slider, exactly one gives a single cropped image, and none leaves the image view as it is, with
 * a tap opening the app icon. The title, date and DynamicContentAdapter body list are then filled
 * in, the progress dialog is hidden, and the back button pops the back stack.
 */
package nl.ralrenix.controller.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.slidertypes.DefaultSliderView
import java.text.SimpleDateFormat
import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.helper.openFullScreenDrawable
import nl.ralrenix.model.News
import nl.alverex.api.Router
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.DynamicContentAdapter
import nl.alverex.wemalibrary.formatDate
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.openFullScreen
import nl.alverex.wemalibrary.toReadableDate

class NewsDetail: ApplicationFragment() {
    // Variables
    private val formatTime = SimpleDateFormat("HH:mm")

    /**
     * Can be assigned before the view is created; if not, onViewCreated fills it from DataStorage.
     */
    lateinit var newsItem: News

    // Create the view
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return layoutInflater.inflate(R.layout.news_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if news item is initialized
        if (!::newsItem.isInitialized) {
            // The cast throws if the stored value is not a News, so this screen must only be
            // reached after a News has been stored.
            newsItem = DataStorage.parsedIntentData as News
        }

        // If there are multiple images, show slider
        if (newsItem.overview_image.stringarray.size > 1) {
            // Setup slider
            requireView().findViewById<SliderLayout>(R.id.news_slider).visibility = View.VISIBLE
            // INVISIBLE hides the single image but keeps its space in the layout.
            requireView().findViewById<ImageView>(R.id.news_detail_image).visibility = View.INVISIBLE
            // Insert images to slider
            for (image in newsItem.overview_image.stringarray) {
                // Each image becomes one slide, and tapping a slide opens only that slide's image
                // full screen.
                requireView().findViewById<SliderLayout>(R.id.news_slider).addSlider(
                    DefaultSliderView(globalContext)
                        .image(Router.getMediaUrl(image))
                        .setOnSliderClickListener { slider ->
                            view.openFullScreen(listOf(image))
                        }
                )
            }
        } else if (newsItem.overview_image.stringarray.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.news_detail_image).visibility = View.VISIBLE
            requireView().findViewById<SliderLayout>(R.id.news_slider).visibility = View.INVISIBLE
            // Cropping here matches how the list row shows the same first image.
            requireView().findViewById<ImageView>(R.id.news_detail_image).scaleType = ImageView.ScaleType.CENTER_CROP
            requireView().findViewById<ImageView>(R.id.news_detail_image).loadImage(Router.getMediaUrl(newsItem.overview_image.stringarray[0]))
            requireView().findViewById<ImageView>(R.id.news_detail_image).setOnClickListener {
                requireView().findViewById<View>(R.id.news_detail_image).openFullScreen(listOf(newsItem.overview_image.stringarray[0]))
            }
        } else {
            // With no images nothing is loaded here; only a tap opens the app icon full screen.
            requireView().findViewById<ImageView>(R.id.news_detail_image).setOnClickListener {
                requireView().findViewById<View>(R.id.news_detail_image).openFullScreenDrawable(R.drawable.app_icon)
            }
        }

        // Set general data
        requireView().findViewById<TextView>(R.id.title).text = newsItem.title.string
        // The date goes through toReadableDate while the time uses the "HH:mm" pattern, giving
        // text of the form "<date> om <time>".
        requireView().findViewById<TextView>(R.id.publish_date).text = "${newsItem.publish_date.string.toReadableDate()} om ${newsItem.publish_date.string.formatDate("HH:mm")}"

        // Setup content list
        setupList()

        // Hide loading spinner
        DialogHelper.hideProgressDialog()

        // Set back button
        requireView().findViewById<View>(R.id.back_button).setOnClickListener {
            // navController is nullable, so the button does nothing when it is null.
            navController?.popBackStack()
        }
    }

    // Setup list
    private fun setupList() {
        // A vertical, non-reversed list for the item's content blocks.
        requireView().findViewById<RecyclerView>(R.id.news_detail_list).layoutManager = LinearLayoutManager(globalContext, RecyclerView.VERTICAL, false)
        // The adapter receives the content list directly and renders one entry per block.
        requireView().findViewById<RecyclerView>(R.id.news_detail_list).adapter = DynamicContentAdapter(newsItem.dynamic_content.content)
    }
}
