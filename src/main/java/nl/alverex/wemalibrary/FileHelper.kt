/*
 * Helpers that read raw resources and files into text or bytes, and decode photos upright.
 * getBitmap and getByteArrayFromBitmap both decode a file, read its EXIF orientation and rotate
 * the pixels to match. getByteArrayFromBitmap also decodes at reduced size and re-encodes the
 * result as JPEG at quality 65. RotateTask does the same rotation on an AsyncTask background
 * thread.
 */
package nl.alverex.wemalibrary

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Build
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.util.Date

object FileHelper {

    fun getFileName(): String {
        // Milliseconds since the epoch as text, such as 1700000000000; two calls in the same
        // millisecond give the same name.
        return Date().time.toString()
    }

    fun readJson(resId: Int): String {
        // Read from local json file
        val  inputStream = globalContext.resources.openRawResource(resId);
        // The resource is copied one byte at a time and then decoded with the platform default
        // charset.
        val byteArrayOutputStream = ByteArrayOutputStream();

        var ctr: Int = 0;
        try
        {
            ctr = inputStream.read();
            while (ctr != -1)
            {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        }
        catch (e: IOException) {
            // On a read error, whatever was read up to that point is returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }


    fun getByteArrayFromFile(path: String): ByteArray? {
        var byteArray: ByteArray? = null
        val file = File(path)

        // On API 26 and above, a failed read returns null. Below that, a failed open leaves an
        // array of zeros as long as the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                byteArray = Files.readAllBytes(file.toPath())
            } catch (e: IOException) {
                e.printStackTrace();
            }
        } else {
            // file.length() is 0 for a missing file, so that case gives an empty array.
            byteArray = ByteArray(file.length().toInt())
            try {
                val fileStream = FileInputStream(file)
                fileStream.read(byteArray)
                fileStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return byteArray
    }


    fun getBitmap(path: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(path)
        return rotateBitmap(bitmap, getOrientationFromExif(path))
    }


    class RotateTask(private val original: Bitmap, private val rotation: Int) :
        AsyncTask<Void?, Void?, Bitmap>() {

        private var rotateBitmap: WeakReference<Bitmap>? = null

        override fun onPreExecute() {
        }

        override fun onPostExecute(result: Bitmap) {
        }

        /**
         * Rotates by the given degrees with filtering into a new bitmap. onPostExecute does
         * nothing with it, so the caller has to take the result from the task itself.
         */
        override fun doInBackground(vararg params: Void?): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            rotateBitmap = WeakReference<Bitmap>(
                Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
            )
            return rotateBitmap!!.get()!!
        }
    }

    private fun rotateBitmap(source: Bitmap, rotation: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // With 90 or 270 degrees, width and height swap; for example, 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, matrix, true
        )
    }

    /**
     * Returns 0, 90, 180 or 270 degrees, and 0 when the file can't be read or holds any other
     * orientation value, such as a mirrored one.
     */
    private fun getOrientationFromExif(imagePath: String): Int {
        var rotate = 0
        try {
            val exif = ExifInterface(imagePath)
            // A file without the tag reads as ORIENTATION_NORMAL and gives 0.
            val orientation = exif
                .getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_NORMAL -> rotate = 0
            }
        } catch (e: IOException) {
            rotate = 0
        }
        return rotate
    }
    fun getByteArrayFromBitmap(path: String): ByteArray {

        val bmOptions = BitmapFactory.Options()
        // The decoder rounds inSampleSize down to a power of two, so 3 acts as 2: a 4000x3000
        // photo decodes at 2000x1500 before rotation.
        bmOptions.inSampleSize = 3
        val photo = BitmapFactory.decodeFile(path, bmOptions)
        val bitmap = rotateBitmap(photo, getOrientationFromExif(path))


        val outputStream = ByteArrayOutputStream()
        // Compresses at JPEG quality 65 out of 100; the file on disk is left unchanged.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 65, outputStream)
        return outputStream.toByteArray()
    }


    fun getFileExtension(fullName: String): String {
        val fileName = File(fullName).name
        // Only the last path part is searched, so dots in folder names don't count: "/a.b/photo"
        // gives "" and "x.tar.gz" gives "gz".
        val extensionPosition = fileName.lastIndexOf('.')
        return if (extensionPosition == -1) "" else fileName.substring(extensionPosition + 1)
    }

}
