package app.ui.bookdetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import java.net.URL

internal class LoadCoverBitmap(
    private val url: URL,
    private val coverBitmap: MutableState<Bitmap?>,
) : () -> Unit {
    override fun invoke() {
        // Any failure while opening or decoding yields null, and that null is still passed to
        // the state.
        val bmp = try {
            url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        coverBitmap.value = bmp
    }
}
