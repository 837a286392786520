package app.ui.bookdetail

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import com.dradedex.bookbuddy.model.UserBookWithStats
import kotlinx.coroutines.coroutineScope

/** The book's cover as a bitmap (for the badge palette), or null when it can't be loaded. */
internal suspend fun loadCoverBitmap(book: UserBookWithStats): Bitmap? = coroutineScope {
    val coverBitmap = mutableStateOf<Bitmap?>(null)
    LoadCoverImage(book, coverBitmap)(this)
    coverBitmap.value
}
