/*
 * Base fragment that sets up an EasyImage picker for one image from camera or gallery, without
 * copying it to the public gallery, and stores itself in fragmentContext when created and on every
 * resume.
 */
package nl.alverex.wemalibrary

import android.os.Bundle
import androidx.fragment.app.Fragment
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

open class ApplicationFragment() : Fragment() {

    /**
     * Built while the fragment is constructed, so globalContext must already be set before any
     * subclass is created.
     */
    var easyImage = EasyImage.Builder(globalContext)
            .setCopyImagesToPublicGalleryFolder(false)
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .allowMultiple(false)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = this

    }

    override fun onResume() {
        super.onResume()
        // Setting it again here makes fragmentContext point at the fragment that last came to the
        // foreground.
        fragmentContext = this
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
