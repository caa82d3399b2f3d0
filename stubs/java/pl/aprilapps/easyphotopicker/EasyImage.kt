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
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

enum class ChooserType { CAMERA_AND_GALLERY }

enum class MediaSource { GALLERY, CAMERA_IMAGE }

class MediaFile(val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
}

class EasyImage private constructor(
    private val folderName: String,
    private val allowMultiple: Boolean
) {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var folderName = "EasyImage"
        private var allowMultiple = false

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

        fun allowMultiple(allow: Boolean): Builder {
            allowMultiple = allow
            return this
        }

        fun build() = EasyImage(folderName, allowMultiple)
    }

    fun openGallery(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        start(fragment, intent, REQUEST_GALLERY)
    }

    fun openCameraForImage(fragment: Fragment) {
        val context = fragment.requireContext()
        val file = newFile(context, "jpg")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A file:// uri may not leave the app (Android 7+), so the camera writes the full picture
        // only when the app declares a FileProvider "<package>.fileprovider" covering the cache
        // dir; without one the camera's small preview bitmap is saved instead (see handle...).
        try {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Exception) {
            Log.i(TAG, "no FileProvider, the camera's preview bitmap will be used")
        }
        prefs(context).edit().putString(KEY_CAMERA_FILE, file.path).apply()
        start(fragment, intent, REQUEST_CAMERA)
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
                val uris = mutableListOf<Uri>()
                val clip = data?.clipData
                if (clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                else data?.data?.let { uris.add(it) }
                val files = uris.map { MediaFile(copyToFile(activity, it)) }
                if (files.isNotEmpty()) callback.onMediaFilesPicked(files.toTypedArray(), MediaSource.GALLERY)
            } else {
                val path = prefs(activity).getString(KEY_CAMERA_FILE, null) ?: return
                val file = File(path)
                if (file.length() == 0L) {
                    // No full picture was written: keep the preview bitmap the camera returned.
                    @Suppress("DEPRECATION")
                    val bitmap = data?.extras?.get("data") as? Bitmap ?: return
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                }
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

    private fun prefs(context: Context) =
        context.getSharedPreferences("easyimage_standin", Context.MODE_PRIVATE)

    private companion object {
        const val TAG = "EasyImage"
        const val REQUEST_GALLERY = 0x3A71
        const val REQUEST_CAMERA = 0x3A72
        const val KEY_CAMERA_FILE = "camera_file"
    }
}
