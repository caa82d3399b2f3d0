// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves: picks one image
// from the gallery or the camera for a Fragment and hands it back as a File. Only what the app calls.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

enum class ChooserType { CAMERA_AND_GALLERY }

enum class MediaSource { GALLERY, CAMERA_IMAGE }

class MediaFile(val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
}

class EasyImage private constructor(private val folderName: String) {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var folderName = "EasyImage"

        // Nothing is ever copied to the public gallery here; the app only turns it off.
        @Suppress("UNUSED_PARAMETER")
        fun setCopyImagesToPublicGalleryFolder(copy: Boolean) = this

        // Both ways are offered by the separate open... calls, so the type changes nothing.
        @Suppress("UNUSED_PARAMETER")
        fun setChooserType(type: ChooserType) = this

        fun setFolderName(name: String): Builder {
            folderName = name
            return this
        }

        // One image at a time: the app never asks for more.
        @Suppress("UNUSED_PARAMETER")
        fun allowMultiple(allow: Boolean) = this

        fun build() = EasyImage(folderName)
    }

    fun openGallery(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        start(fragment, intent, REQUEST_GALLERY)
    }

    /** The camera hands back its picture as the result's "data" bitmap. */
    fun openCameraForImage(fragment: Fragment) {
        start(fragment, Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: Activity,
        callback: DefaultCallback
    ) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) return
        if (resultCode != Activity.RESULT_OK) return
        try {
            if (requestCode == REQUEST_GALLERY) {
                val uri = data?.data ?: return
                callback.onMediaFilesPicked(arrayOf(MediaFile(copyToFile(activity, uri))), MediaSource.GALLERY)
            } else {
                @Suppress("DEPRECATION")
                val bitmap = data?.extras?.get("data") as? Bitmap ?: return
                val file = newFile(activity, "jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                callback.onMediaFilesPicked(arrayOf(MediaFile(file)), MediaSource.CAMERA_IMAGE)
            }
        } catch (e: Exception) {
            Log.e(TAG, "could not read the picked image", e)
        }
    }

    private fun start(fragment: Fragment, intent: Intent, requestCode: Int) {
        try {
            fragment.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "no app handles " + intent.action, e)
        }
    }

    private fun copyToFile(context: Context, uri: Uri): File {
        val type = context.contentResolver.getType(uri)
        val extension = when (type) {
            "image/png" -> "png"
            "image/gif" -> "gif"
            "image/webp" -> "webp"
            else -> "jpg"
        }
        val file = newFile(context, extension)
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("cannot open $uri")
        input.use { inp -> FileOutputStream(file).use { inp.copyTo(it) } }
        return file
    }

    private fun newFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, folderName)
        dir.mkdirs()
        return File(dir, "img_" + System.currentTimeMillis() + "." + extension)
    }

    private companion object {
        const val TAG = "EasyImage"
        const val REQUEST_GALLERY = 0x3A71
        const val REQUEST_CAMERA = 0x3A72
    }
}
