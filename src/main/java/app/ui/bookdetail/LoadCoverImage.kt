/*
 * Turns a book's coverImage string into a URL and, if that succeeds, runs LoadCoverBitmap on the
 * IO dispatcher so the decoded bitmap lands in the shared state.
 */
package app.ui.bookdetail

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.dradedex.bookbuddy.model.UserBookWithStats
import java.net.URL
import kotlinx.coroutines.CoroutineScope

internal class LoadCoverImage(
    private val stats: UserBookWithStats,
    private val coverBitmap: MutableState<Bitmap?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A malformed coverImage throws here and gives null, so coverBitmap is left untouched.
        val url = try {
            URL(stats.coverImage)
        } catch (e: Exception) {
            null
        }
        if (url != null) {
            // Network download and decoding run off the main thread.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                LoadCoverBitmap(url, coverBitmap)()
            }
        }
    }
}
