/*
 * Robolectric tests drive the dashboard's news page against the test server: they wait for the
 * page to fill, check the header slider, list rows, dates and placeholder, then open detail pages
 * and check the image or slider, the content block types and what tapping each one opens or
 * starts. The helpers page, detail and back look the shown page up again on every call, because
 * each navigation swaps the view a test was holding. Any change to server.news is made before
 * loggedIn(), so the page loads the changed data.
 */
package nl.ralrenix.controller.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.glide.slider.library.SliderLayout
import nl.alverex.controller.FullImageScreen
import nl.alverex.view.ContentBlockImage
import nl.alverex.view.ContentBlockLink
import nl.alverex.view.ContentBlockText
import nl.alverex.view.ContentBlockTitle
import nl.alverex.view.ContentBlockYoutube
import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.controller.Dashboard
import nl.ralrenix.controller.FullDrawableImageScreen
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A tall screen keeps every row of these short lists laid out, which the row counts and texts
 * below rely on, because a RecyclerView only has children for the rows it has laid out.
 */
@Config(qualifiers = "w360dp-h1000dp")
class NewsTest : AppTest() {
    /**
     * Goes from the activity's R.id.fragment host to its child manager's primary navigation
     * fragment, the page now shown; either !! throws while no such fragment is set.
     */
    private fun Dashboard.page(): View =
        supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun Dashboard.detail(open: (View) -> Unit): View {
        // The action gets the list page; the detail replaces that page, so the view is fetched
        // again after the wait instead of using the one the action was given.
        open(page())
        waitFor("the news detail") { page().findViewById<View>(R.id.news_detail_list) != null }
        return page()
    }

    private fun Dashboard.back(): Dashboard {
        page().findViewById<View>(R.id.back_button).performClick()
        // Returns the same dashboard so a call can go straight on into detail, as in
        // dashboard.back().detail { ... }.
        waitFor("the news again") { page().findViewById<View>(R.id.news_list) != null }
        return this
    }

    /**
     * Rows in display order; image and YouTube blocks are rows here too, even though they add no
     * text.
     */
    private fun blocks(detail: View) = detail.findViewById<RecyclerView>(R.id.news_detail_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the view and gives the dialog it shows. */
    private fun tapForDialog(view: View): android.app.Dialog {
        // Clearing the record first means the dialog returned is the one this tap opened, never
        // one left over from an earlier tap.
        ShadowDialog.reset()
        view.performClick()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun newestItemIsHeaderAndListItemOpensDetail() {
        val dashboard = loggedIn()
        // The newest item's title is shown in the header, so its appearance means the page has
        // filled from the server reply.
        waitFor("the news") { "Drie nieuwe leden" in texts(dashboard.page()) }
        val news = dashboard.page()
        // The header writes the month by name (2 June 2025), while list rows use two-digit
        // numbers, as in "20 05 2025 om 16:45".
        assertEquals("2 June 2025 om 10:30", news.findViewById<TextView>(R.id.publish_date).text.toString())
        val list = news.findViewById<RecyclerView>(R.id.news_list)
        // Only the two older items are listed, newest first, each as title then date; the header
        // item is not repeated as a row.
        assertEquals(listOf("Terugblik netwerkborrel", "20 05 2025 om 16:45", "Nieuwe app", "01 04 2025 om 08:00"), texts(list))
        assertEquals(View.GONE, news.findViewById<View>(R.id.placeholder).visibility)
        val header = news.findViewById<SliderLayout>(R.id.news_header_slider)
        assertEquals(View.VISIBLE, header.visibility)
        // The slider's first child is its ViewPager; the count of 3 is the number of header images
        // of the newest item.
        assertEquals(3, (header.getChildAt(0) as ViewPager).adapter!!.count)

        val detail = dashboard.detail { list.getChildAt(0).performClick() }
        assertEquals("Terugblik netwerkborrel", detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("20 May 2025 om 16:45", detail.findViewById<TextView>(R.id.publish_date).text.toString())
        // This item has one image, so news_detail_image shows and news_slider is INVISIBLE: hidden
        // but still taking its space in the layout.
        assertEquals(listOf(ContentBlockTitle::class.java, ContentBlockText::class.java, ContentBlockLink::class.java), blocks(detail).map { it.javaClass })
        assertEquals(listOf("Een geslaagde avond", "Ruim zestig leden waren erbij.", "https://www.example.nl/fotos"), texts(detail.findViewById<View>(R.id.news_detail_list)))
        val image = detail.findViewById<ImageView>(R.id.news_detail_image)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.INVISIBLE, detail.findViewById<View>(R.id.news_slider).visibility)
        val full = tapForDialog(image)
        assertTrue(full is FullImageScreen)
        // Waiting for a drawable checks that the image really loads into the full screen view, not
        // only that the dialog opens.
        waitFor("the full image") { full.findViewById<ImageView>(R.id.single_img).drawable != null }
    }

    @Test
    fun detailShowsSliderEveryBlockTypeAndAppIcon() {
        // The server form is "HH:mm dd-MM-yyyy": "10:30 02-03-2025" puts n1 ("Drie nieuwe leden")
        // at 2 March 2025, behind "Terugblik netwerkborrel" of 20 May, which becomes the newest
        // item.
        server.news.first { it._id == "n1" }.publish_date = "10:30 02-03-2025"
        val dashboard = loggedIn()
        waitFor("the news") { "Terugblik netwerkborrel" in texts(dashboard.page()) }
        val news = dashboard.page()
        // The newest item now has a single image, and the header slider is INVISIBLE for it.
        assertEquals(View.INVISIBLE, news.findViewById<View>(R.id.news_header_slider).visibility)
        assertEquals(listOf("Nieuwe app", "01 04 2025 om 08:00", "Drie nieuwe leden", "02 03 2025 om 10:30"), texts(news.findViewById<View>(R.id.news_list)))
        val newest = dashboard.detail { it.findViewById<View>(R.id.header).performClick() }
        assertEquals("Terugblik netwerkborrel", newest.findViewById<TextView>(R.id.title).text.toString())

        // The list runs newest first: row 0 is "Nieuwe app" (1 April), row 1 is "Drie nieuwe
        // leden" (2 March).
        val detail = dashboard.back().detail { it.findViewById<RecyclerView>(R.id.news_list).getChildAt(1).performClick() }
        assertEquals("Drie nieuwe leden", detail.findViewById<TextView>(R.id.title).text.toString())
        val slider = detail.findViewById<SliderLayout>(R.id.news_slider)
        assertEquals(View.VISIBLE, slider.visibility)
        assertEquals(View.INVISIBLE, detail.findViewById<View>(R.id.news_detail_image).visibility)
        val pager = slider.getChildAt(0) as ViewPager
        // With three images the detail shows the slider and hides the single image view.
        assertEquals(3, pager.adapter!!.count)
        assertTrue(tapForDialog(pager.getChildAt(0)) is FullImageScreen)

        val blocks = blocks(detail)
        assertEquals(listOf(ContentBlockTitle::class.java, ContentBlockText::class.java, ContentBlockImage::class.java,
                ContentBlockLink::class.java, ContentBlockYoutube::class.java), blocks.map { it.javaClass })
        assertEquals(listOf("Welkom!", "Deze maand sloten drie bedrijven zich aan.", "https://www.example.nl/leden"), texts(detail.findViewById<View>(R.id.news_detail_list)))
        // blocks[2] is the image block; the link block and the YouTube play button each start an
        // activity, and nextStartedActivity gives the started intents in turn, so each check reads
        // its own intent.
        assertTrue(tapForDialog(blocks[2]) is FullImageScreen)
        blocks[3].performClick()
        assertEquals("https://www.example.nl/leden", shadowOf(dashboard).nextStartedActivity.dataString)
        blocks[4].findViewById<View>(R.id.video_overview_item_play_button).performClick()
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", shadowOf(dashboard).nextStartedActivity.dataString)

        val none = dashboard.back().detail { it.findViewById<RecyclerView>(R.id.news_list).getChildAt(0).performClick() }
        assertEquals("Nieuwe app", none.findViewById<TextView>(R.id.title).text.toString())
        // This item has no image of its own, so the image view opens FullDrawableImageScreen,
        // showing a drawable instead of a loaded URL.
        val icon = tapForDialog(none.findViewById<View>(R.id.news_detail_image))
        assertTrue(icon is FullDrawableImageScreen)
        waitFor("the app icon") { icon.findViewById<ImageView>(R.id.single_img).drawable != null }
    }

    @Test
    fun noNewsShowsPlaceholder() {
        server.news.clear()
        val news = loggedIn().page()
        waitFor("the placeholder") { news.findViewById<View>(R.id.placeholder).visibility == View.VISIBLE }
        assertEquals(0, news.findViewById<RecyclerView>(R.id.news_list).childCount)
        // With no news the page still loads, but the header title stays empty text.
        assertEquals("", news.findViewById<TextView>(R.id.title).text.toString())
    }
}
