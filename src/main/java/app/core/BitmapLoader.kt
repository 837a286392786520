/*
 * Decodes the image at a content Uri into a Bitmap, picking the decoder by API level and returning
 * null when the Uri is null.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics

object BitmapLoader {
    fun loadBitmap(uri: Uri?, context: Context): Bitmap? {
        // ImageDecoder exists only from API 28 (P), so older devices use the MediaStore call.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uri?.let {
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
        } else {
            val source = uri?.let {
                ImageDecoder.createSource(context.contentResolver, it)
            }
            // On API 28 and up, decode failures are reported to Crashlytics and yield null instead
            // of propagating.
            try {
                source?.let { ImageDecoder.decodeBitmap(it) }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }
    }
}
