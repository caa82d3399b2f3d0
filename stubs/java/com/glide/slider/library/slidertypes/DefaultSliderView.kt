// Stand-in for GlideSlider (com.glide.slider.library), which no registry serves: the plain slide,
// a full-size image cropped to fill the slider. Only what the app calls.
package com.glide.slider.library.slidertypes

import android.content.Context
import android.view.View
import android.widget.ImageView

class DefaultSliderView(context: Context) : BaseSliderView(context) {
    override fun getView(): View {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        bindEventAndShow(imageView, imageView)
        return imageView
    }
}
