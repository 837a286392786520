/*
 * Shows one shelf's books as a full-screen list under a back-arrow app bar. booksState chooses
 * among a loading screen, an error screen and the list. Tapping a row passes that book's id to
 * onBookTap. Nothing here loads data; the caller supplies the state and the title.
 */
package mybooks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UiState
import app.extensions.FieldRegistry
import app.ui.components.BookInfo
import app.ui.components.ErrorScreen
import app.ui.components.LunaAppBar
import app.ui.components.LunaLoadingScreen
import com.dradedex.bookbuddy.model.UserBook
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** One shelf's books; with [showYearSubtitle] each shows the year it was finished. */
@Composable
fun MyBooksListScreen(
    booksState: UiState<List<UserBook>>,
    onBookTap: (String) -> Unit,
    pageTitle: String,
    showYearSubtitle: Boolean,
    backButtonTapped: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        LunaAppBar(Icons.AutoMirrored.Filled.ArrowBack, pageTitle, backButtonTapped)
        // Each UiState case renders alone, so the list appears only once data has arrived
        // successfully.
        when (booksState) {
            is UiState.Loading -> LunaLoadingScreen()
            is UiState.Error -> ErrorScreen("my_books_list")
            is UiState.Success -> LazyColumn {
                // An empty shelf shows one message item instead of rows. The items call below then
                // adds nothing.
                if (booksState.data.isEmpty()) {
                    item { Text(stringResource(FieldRegistry.emptyShelf.resourceId), modifier = Modifier.padding(24.dp)) }
                }
                // Keying rows by id keeps each row's identity when the list changes.
                items(booksState.data, key = { it.id }) { book ->
                    Column(modifier = Modifier.clickable { onBookTap(book.id) }.padding(16.dp)) {
                        // Missing title, authors or cover become empty strings before reaching
                        // BookInfo.
                        BookInfo(book.title ?: "", book.authors ?: "", book.coverImage ?: "")
                        // The finish year is taken in the device's time zone, so a finish instant
                        // near midnight on New Year can show either year.
                        val finished = book.finishDate?.toLocalDateTime(TimeZone.currentSystemDefault())?.year
                        // The year line appears only when the flag is set and the book has a
                        // finishDate.
                        if (showYearSubtitle && finished != null) Text(finished.toString(), modifier = Modifier.padding(start = 112.dp))
                    }
                }
            }
        }
    }
}
