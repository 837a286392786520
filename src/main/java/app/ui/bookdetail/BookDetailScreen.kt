/*
 * Shows one book from a BookDetailState and sends every change out through the callbacks, holding
 * no book data of its own. The book is read only from a Success uiState, so while loading or after
 * an error the bar title is empty, edit actions are hidden and there is no footer. The body
 * switches between the loading screen, an error screen whose retry calls refreshBookDetail, and
 * the content. Two local flags, set by the footer and the bar's delete action, open the shelf
 * picker sheet and the removal dialog drawn after the Scaffold.
 */
package app.ui.bookdetail

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UiState
import app.extensions.FieldRegistry
import app.extensions.statusLabelRes
import app.ui.components.AreYouSureDialog
import app.ui.components.ErrorScreen
import app.ui.components.LunaLoadingScreen
import bookdetail.BookDetailState
import coil.compose.rememberAsyncImagePainter
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.ReadingStatus

/** A book's detail: cover, reading info and actions, with the bar and the add-to-shelf footer. */
@Composable
fun BookDetailScreen(
    state: BookDetailState,
    onNavigateBack: () -> Unit,
    onNavigateToLogs: () -> Unit,
    onNavigateToTimer: () -> Unit,
    onNavigateToNewLog: () -> Unit,
    onNavigateToEdit: () -> Unit,
    addBookToShelf: (ReadingStatus) -> Unit,
    updateReadingStatus: (ReadingStatus) -> Unit,
    readAgain: () -> Unit,
    refreshBookDetail: () -> Unit,
    onRemoveBook: () -> Unit,
) {
    // Read during composition because the share lambda runs later, outside composition, and needs
    // a context to start the chooser.
    val context = LocalContext.current
    // Null for every state but Success, and each use below falls back on that null.
    val book = (state.uiState as? UiState.Success)?.data
    // Kept with remember, so the flag lasts across recompositions but starts false whenever this
    // screen is composed anew.
    var showShelfSheet by remember { mutableStateOf(false) }
    var confirmRemove by remember { mutableStateOf(false) }
    // Share text joins the non-null title and authors with " by ", so "Dune" and "Frank Herbert"
    // give "Dune by Frank Herbert", and a title alone gives just the title. Edit and delete appear
    // only for UserBookType with a loaded book.
    Scaffold(
        topBar = {
            BookDetailAppBar(
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                title = book?.title ?: "",
                navigationAction = onNavigateBack,
                showEditActions = state.bookType == BookType.UserBookType && book != null,
                onShare = {
                    val text = listOfNotNull(book?.title, book?.authors).joinToString(" by ")
                    context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
                },
                onEdit = onNavigateToEdit,
                onDelete = { confirmRemove = true },
            )
        },
        bottomBar = { book?.let { BookDetailFooter(it.readingStatus) { showShelfSheet = true } } },
    ) { padding ->
        when (val uiState = state.uiState) {
            is UiState.Loading -> LunaLoadingScreen()
            is UiState.Error -> ErrorScreen("book detail", onRetry = refreshBookDetail)
            is UiState.Success -> BookDetailContent(
                book = uiState.data,
                coverPainter = rememberAsyncImagePainter(uiState.data.coverImage, error = painterResource(R.drawable.placeholder_cover)),
                globalBookDb = state.globalBook,
                updateReadingStatus = updateReadingStatus,
                onReadAgainClicked = readAgain,
                navigateToTimerScreen = onNavigateToTimer,
                navigateToManualReadingSession = onNavigateToNewLog,
                navigateToViewLogsScreen = onNavigateToLogs,
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
            )
        }
    }
    // The sheet is drawn outside the Scaffold so it overlays the whole screen, and a dismiss only
    // clears the flag.
    if (showShelfSheet) {
        ModalBottomSheet(onDismissRequest = { showShelfSheet = false }) {
            Column(Modifier.padding(bottom = 24.dp)) {
                // Offers every ReadingStatus except NONE, in enum order; a tap closes the sheet
                // first and then calls addBookToShelf with that status.
                ReadingStatus.entries.filterNot { it == ReadingStatus.NONE }.forEach { status ->
                    Text(
                        text = stringResource(status.statusLabelRes()),
                        modifier = Modifier.fillMaxWidth().clickable { showShelfSheet = false; addBookToShelf(status) }.padding(24.dp, 16.dp),
                    )
                }
            }
        }
    }
    if (confirmRemove) {
        // The title comes from FieldRegistry.footerLabel and the text is the book title or "".
        // Both buttons clear the flag, and only confirm calls onRemoveBook.
        AreYouSureDialog(
            title = stringResource(FieldRegistry.footerLabel.resourceId),
            text = book?.title ?: "",
            onDismiss = { confirmRemove = false },
            onConfirm = { confirmRemove = false; onRemoveBook() },
        )
    }
}
