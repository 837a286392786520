package mybooks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.UiState
import app.extensions.FieldRegistry
import app.mybooks.MyBooksScreenState
import app.ui.components.ErrorScreen
import app.ui.components.LunaLoadingScreen
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBook

/** The library tab: recently added, want-to-read and finished books, each with a link to its whole shelf. */
@Composable
fun MyBooksScreen(
    viewState: UiState<MyBooksScreenState>,
    onBookClicked: (UserBook) -> Unit,
    onMyBooksMenuItemClicked: (ReadingStatus) -> Unit,
    onReloadBooksClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (viewState) {
        is UiState.Loading -> LunaLoadingScreen()
        is UiState.Error -> ErrorScreen("my_books") { onReloadBooksClicked() }
        is UiState.Success -> LazyColumn(modifier = modifier.fillMaxSize()) {
            // Recently added lists every shelf, so its link opens the whole library (NONE).
            item { Shelf(FieldRegistry.recentlyAdded.resourceId, viewState.data.recentlyAddedBooks, ReadingStatus.NONE, onBookClicked, onMyBooksMenuItemClicked) }
            item { Shelf(FieldRegistry.wantToRead.resourceId, viewState.data.wantToReadBooks, ReadingStatus.WANT_TO_READ, onBookClicked, onMyBooksMenuItemClicked) }
            item { Shelf(FieldRegistry.finished.resourceId, viewState.data.finishedBooks, ReadingStatus.FINISHED, onBookClicked, onMyBooksMenuItemClicked) }
        }
    }
}

@Composable
private fun Shelf(
    title: Int,
    books: List<UserBook>,
    status: ReadingStatus,
    onBookClicked: (UserBook) -> Unit,
    onViewAll: (ReadingStatus) -> Unit,
) {
    Column(modifier = Modifier.padding(vertical = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), fontSize = 24.sp, modifier = Modifier.weight(1f))
            TextButton(onClick = { onViewAll(status) }) { Text(stringResource(FieldRegistry.viewAll.resourceId)) }
        }
        if (books.isEmpty()) {
            Text(stringResource(FieldRegistry.emptyShelf.resourceId), modifier = Modifier.padding(16.dp))
        }
        LazyRow(contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp)) {
            items(books, key = { it.id }) { book ->
                Column(modifier = Modifier.width(110.dp).padding(end = 10.dp).clickable { onBookClicked(book) }) {
                    BookCover(book, Modifier.size(width = 100.dp, height = 150.dp))
                    Text(book.title ?: "", maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

@Composable
private fun BookCover(book: UserBook, modifier: Modifier) {
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(book.coverImage)
                .placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.placeholder_cover)
                .build()
        ),
        contentDescription = stringResource(FieldRegistry.coverDescription.resourceId, book.title ?: ""),
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        contentScale = ContentScale.Crop
    )
}
