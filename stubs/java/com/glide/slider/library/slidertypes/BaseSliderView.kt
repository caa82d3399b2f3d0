// Stand-in for GlideSlider (com.glide.slider.library), which no registry serves: one slide that
// loads its image url through Glide and reports a tap to its listener. Only what the app calls.
package com.glide.slider.library.slidertypes

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

abstract class BaseSliderView(protected val context: Context) {

    fun interface OnSliderClickListener {
        fun onSliderClick(slider: BaseSliderView)
    }

    private var url: String? = null
    private var listener: OnSliderClickListener? = null

    /** The page shown for this slide; subclasses build it and call bindEventAndShow. */
    abstract fun getView(): View

    fun image(url: String): BaseSliderView {
        this.url = url
        return this
    }

    fun setOnSliderClickListener(listener: OnSliderClickListener): BaseSliderView {
        this.listener = listener
        return this
    }

    /** Makes a tap on [view] reach the listener and loads the image url into [imageView]. */
    fun bindEventAndShow(view: View, imageView: ImageView) {
        view.setOnClickListener { listener?.onSliderClick(this) }
        // Application context: a slide may outlive the screen that created it.
        Glide.with(imageView.context.applicationContext).load(url).into(imageView)
    }
}
