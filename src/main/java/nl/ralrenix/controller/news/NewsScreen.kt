/*
 * Shows the news screen, with the first stored news item as a tappable header and the remaining
 * items in a vertical list. When the shared DataStorage.newsItems is empty, it shows a progress
 * dialog and calls Api.getNews. Once the callback runs and the fragment is still added, it splits
 * the items into a header and a list. When items are already stored, it does the same split right
 * away, with no request. The header shows either one cropped image or a slider of images, plus the
 * title and publish time.
 */
package nl.ralrenix.controller.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.glide.slider.library.SliderLayout
import com.glide.slider.library.slidertypes.DefaultSliderView

import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.controller.CustomWebview
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.model.News
import nl.alverex.api.Router
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.formatDate
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.openFullScreen
import nl.alverex.wemalibrary.toReadableDate

class NewsScreen: ApplicationFragment() {

    /**
     * Holds every item whose _id differs from the first item's. It starts empty, so setupList can
     * still build an empty adapter when no news arrived.
     */
    var newsItemsWithoutHeader: MutableList<News> = mutableListOf()
    /**
     * Holds a copy of the header item. loadHeaderData reads DataStorage.newsItems[0] directly
     * rather than this field.
     */
    var newsHeader : News = News()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with a null root, so the layout's root attributes are not resolved against the
        // container.
        return layoutInflater.inflate(R.layout.news_screen, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-empty store is reused as is, so news is fetched only when nothing is stored yet.
        if (DataStorage.newsItems.isEmpty()) {
            DialogHelper.showProgressDialog()
            Api.getNews(completionHandler = {
                if (isAdded) {
                    // The header is loaded only when items exist, because loadHeaderData indexes
                    // [0]. setupList still runs so the placeholder can appear.
                    if (DataStorage.newsItems.isNotEmpty()) {
                        newsHeader = DataStorage.newsItems[0]
                        // Filters by _id, so duplicates of the header are dropped too. For
                        // example, ids [a, b, a, c] give the list [b, c].
                        newsItemsWithoutHeader = DataStorage.newsItems.filter { it._id != DataStorage.newsItems[0]._id }.toMutableList()
                        loadHeaderData()
                    }
                    setupList()
                }
                DialogHelper.hideProgressDialog()
            })
        } else {
            // Takes the stored path: the same header and list split, done synchronously.
            newsHeader = DataStorage.newsItems[0]
            newsItemsWithoutHeader = DataStorage.newsItems.filter { it._id != DataStorage.newsItems[0]._id }.toMutableList()
            setupList()
            loadHeaderData()
            DialogHelper.hideProgressDialog()
        }
    }

    private fun loadWebViewData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            requireView().findViewById<WebView>(R.id.ad_view).settings.javaScriptEnabled = true
            requireView().findViewById<WebView>(R.id.ad_view).settings.cacheMode =
                WebSettings.LOAD_DEFAULT
            requireView().findViewById<WebView>(R.id.ad_view).webViewClient =
                object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String?
                    ): Boolean {
                        // External links open in the in-app browser screen
                        return if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                            globalContext.startActivity(
                                Intent(
                                    globalContext,
                                    CustomWebview::class.java
                                ).putExtra(
                                    "url",
                                    url
                                )
                            )
                            true
                        } else false
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        DialogHelper.hideProgressDialog()
                    }
                }
            requireView().findViewById<WebView>(R.id.ad_view).loadUrl("file:///android_asset/ad.html")
        } else {
            requireView().findViewById<WebView>(R.id.ad_view)
                .restoreState(savedInstanceState)
        }
    }

    private fun setupList() {
        // The placeholder depends on all items, header included. With a single item, the
        // placeholder stays hidden while the list is empty.
        if (DataStorage.newsItems.isEmpty()) {
            requireView().findViewById<TextView>(R.id.placeholder).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.placeholder).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.news_list).layoutManager =
            LinearLayoutManager(globalContext, RecyclerView.VERTICAL, false)
        // A new adapter is created on every call, built from the current newsItemsWithoutHeader.
        requireView().findViewById<RecyclerView>(R.id.news_list).adapter = NewsAdapter(newsItemsWithoutHeader)
    }

    private fun loadHeaderData() {
        // Picks one of three cases: no images leaves the image views untouched, one image goes
        // into the cropped ImageView, and two or more fill the slider.
        if (DataStorage.newsItems[0].overview_image.stringarray.isNotEmpty()) {
            if (DataStorage.newsItems[0].overview_image.stringarray.size == 1) {
                requireView().findViewById<ImageView>(R.id.news_header_image).scaleType = ImageView.ScaleType.CENTER_CROP
                requireView().findViewById<ImageView>(R.id.news_header_image).loadImage(Router.getMediaUrl(DataStorage.newsItems[0].overview_image.stringarray[0]))
            } else {
                // The single-image view is made INVISIBLE rather than GONE, so it keeps its layout
                // space under the slider.
                requireView().findViewById<SliderLayout>(R.id.news_header_slider).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.news_header_image).visibility = View.INVISIBLE
                for (string in DataStorage.newsItems[0].overview_image.stringarray) {
                    requireView().findViewById<SliderLayout>(R.id.news_header_slider).addSlider(DefaultSliderView(globalContext)
                        .image(Router.getMediaUrl(string))
                        .setOnSliderClickListener {
                            // Each slide opens full screen with only its own image, not the whole
                            // set.
                            view?.openFullScreen(listOf(string))
                        })
                }
            }
        }
        requireView().findViewById<TextView>(R.id.title).text = DataStorage.newsItems[0].title.string
        // Builds text such as the readable date, then " om ", then "14:05", from the same
        // publish_date string.
        requireView().findViewById<TextView>(R.id.publish_date).text = DataStorage.newsItems[0].publish_date.string.toReadableDate() +  " om " + DataStorage.newsItems[0].publish_date.string.formatDate(
            "HH:mm"
        )

        requireView().findViewById<View>(R.id.header).setOnClickListener {
            // Stores the tapped item in DataStorage.parsedIntentData before navigating, so the
            // item is already set when the destination opens.
            DataStorage.parsedIntentData = DataStorage.newsItems[0]

            // The safe call means nothing happens when navController is null.
            navController?.navigate(R.id.action_newsScreen_to_newsDetail)
        }
    }
}
