/*
 * Shows one drawable resource full screen in a dialog with a close button. The nested
 * CustomImageSlider builds slider pages from the zoomable image layout. Every touch on the dialog
 * goes to mScaleGestureDetector when one is set and is reported as handled either way.
 */
package nl.ralrenix.controller

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.glide.slider.library.slidertypes.BaseSliderView
import nl.ralrenix.R
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

class FullDrawableImageScreen(context: Context, themeResId: Int, private val image: Int) :
    Dialog(context, themeResId) {
    // == VARIABLES ==
    var images: MutableList<String> = mutableListOf()


    var mScaleGestureDetector: ScaleGestureDetector? = null

    var mScaleFactor = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fullscreen_image_screen)

        val singleImg = findViewById<ImageView>(R.id.single_img)
        singleImg.loadImage(image)

        findViewById<View>(R.id.close_btn).setOnClickListener { dismiss() }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean // this redirect all touch to scalegesture detector
    {
        // It returns true even with no detector, so Dialog's own touch handling, such as cancel on
        // an outside touch, is skipped.
        mScaleGestureDetector?.onTouchEvent(motionEvent)
        return true
    }

    class CustomImageSlider(context: Context) : BaseSliderView(context) {
        override fun getView(): View {
            // Each call inflates a new view through globalContext; bindEventAndShow from the base
            // slider wires it to its image view before it is returned.
            val v = globalContext.layoutInflater.inflate(R.layout.zoomable_imageview, null)
            val imageView = v.findViewById<AppCompatImageView>(R.id.single_img)
            bindEventAndShow(v, imageView)
            return v
        }

    }
}
