// Stand-in for GlideSlider (com.glide.slider.library), which no registry serves: a FrameLayout
// holding a ViewPager that shows the added sliders one at a time. Only what the app calls.
package com.glide.slider.library

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.glide.slider.library.slidertypes.BaseSliderView

class SliderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val sliders = mutableListOf<BaseSliderView>()
    private val pager = ViewPager(context)

    private val adapter = object : PagerAdapter() {
        override fun getCount() = sliders.size

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = sliders[position].getView()
            (page.parent as? ViewGroup)?.removeView(page)
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Pages are views built from the slider list; rebuild them all when it changes.
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    init {
        pager.id = View.generateViewId()
        pager.adapter = adapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun addSlider(slider: BaseSliderView) {
        sliders.add(slider)
        adapter.notifyDataSetChanged()
    }
}
