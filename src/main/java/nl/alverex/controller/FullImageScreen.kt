/*
 * Shows one or more images full screen in a dialog. A single entry goes into a zoomable view, and
 * several entries become slides of a slider layout. Entries are turned into media URLs through
 * Router, unless a single entry already contains "iapp". A close button dismisses the dialog.
 */
package nl.alverex.controller

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.slidertypes.BaseSliderView
import com.jsibbold.zoomage.ZoomageView
import nl.alverex.api.Router
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

class FullImageScreen(context: Context, themeResId: Int, private val image: List<String>) :
    Dialog(context, themeResId) {

    var mScaleFactor = 1.0f
    var mScaleGestureDetector: ScaleGestureDetector? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fullscreen_image_screen)

        // An empty list loads no image at all, leaving only the close button working.
        if (image.size == 1) {
            // Full URLs are loaded as they are, anything else is a media id
            if (image[0].contains("iapp"))
                findViewById<ZoomageView>(R.id.single_img).loadImage(image[0])
            else
                findViewById<ZoomageView>(R.id.single_img).loadImage(Router.getMediaUrl(image[0]))
        } else if (image.size > 1){
            // The slider is made visible only for more than one image, and every entry here goes
            // through getMediaUrl, even one that contains "iapp".
            findViewById<SliderLayout>(R.id.slider).visibility = View.VISIBLE
            for (bitmap in image) {
                findViewById<SliderLayout>(R.id.slider).addSlider(
                    CustomImageSlider(globalContext)
                        .image(Router.getMediaUrl(bitmap))
                )
            }
        }

        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
    }

    class CustomImageSlider(context: Context) : BaseSliderView(context) {
        /**
         * Inflates the zoomable layout without a parent, then lets the base slider view bind the
         * image and its events to the img view.
         */
        override fun getView(): View {
            val v =
                globalContext.layoutInflater.inflate(R.layout.zoomable_imageview, null)
            val target = v.findViewById<AppCompatImageView>(R.id.img)
            bindEventAndShow(v, target)
            return v
        }
    }

    /**
     * Touches reach the scale detector only when one has been assigned; returning true marks every
     * event as consumed by the dialog.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        mScaleGestureDetector?.onTouchEvent(motionEvent)
        return true
    }

}
