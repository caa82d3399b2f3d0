/*
 * Top-level state and view helpers. It holds a nullable NavController slot, a background flag and
 * an EasyImage instance that picks a single image, plus keyboard hiding and a fullscreen image
 * launcher.
 */
package nl.ralrenix.helper

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import nl.ralrenix.controller.FullDrawableImageScreen
import nl.alverex.wemalibrary.globalContext
import pl.aprilapps.easyphotopicker.EasyImage

var navController: NavController? = null
var wasInBackground = false
/**
 * Built when this file's top-level members first initialize, so globalContext must already be set
 * before any of them is touched.
 */
var easyImage: EasyImage = EasyImage.Builder(globalContext)
        .setCopyImagesToPublicGalleryFolder(false)
        .setFolderName("singleSampleCo")
        .allowMultiple(false)
        .build()


fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.openFullScreenDrawable(images: Int) {
    // Opens the screen on globalContext, not on the view's own context.
    FullDrawableImageScreen(globalContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen, images).show()
}
