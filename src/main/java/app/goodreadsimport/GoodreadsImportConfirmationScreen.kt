/*
 * Shows a confirmation step for a Goodreads import. The books arrive already split into four
 * lists, and each list is shown as an expandable section with its count. Each book card has a
 * button that hands the book to removeBook. GoodreadsImportConfirmationScreen owns the expanded
 * flags and gives each GoodreadsConfirmationCategory one flag plus a toggle lambda; the category
 * renders its cards through GoodreadsBookCard. A bottom button shows the total across all four
 * lists and calls uploadBooks. No list is changed here: removals and uploads go out through the
 * callbacks, and titles and counts follow whatever lists are passed in on the next recomposition.
 */
package app.goodreadsimport

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.UserBookWithStats
import app.extensions.FieldRegistry
import app.ui.components.ButtonStyle
import app.ui.components.LunaAppBar
import app.ui.components.LunaButton

/**
 * Goodreads Import Confirmation screen
 *
 * Organized by reading statuses
 *
 * @param currentlyReadingBooks List of currently reading books that will be added to the user's library
 * @param wantToReadBooks List of want to read books that will be added to the user's library
 * @param finishedBooks List of finished books that will be added to the user's library
 * @param otherBooks List of books that have other shelves
 * @param removeBook Callback for removing a Goodreads book from one of the lists
 * @param navigateUp Navigate back a screen
 */
@Composable
fun GoodreadsImportConfirmationScreen(
    contentPadding: Dp,
    currentlyReadingBooks: List<UserBookWithStats>,
    wantToReadBooks: List<UserBookWithStats>,
    finishedBooks: List<UserBookWithStats>,
    otherBooks: List<UserBookWithStats>,
    uploadBooks: () -> Unit,
    removeBook: (UserBookWithStats) -> Unit,
    navigateUp: () -> Unit,
) {
    // Category expanded states
    var isCurrentlyReadingExpanded by remember { mutableStateOf(true) }
    // The other three sections start closed, so only Currently Reading opens at first; if that
    // list is empty its section is hidden and nothing is open until a header is tapped. These
    // flags live in remember, so they survive recomposition but reset if the screen leaves
    // composition.
    var isWantToReadExpanded by remember { mutableStateOf(false) }
    var isFinishedExpanded by remember { mutableStateOf(false) }
    var isOtherExpanded by remember { mutableStateOf(false) }

    // Calculate total books to be uploaded
    val totalBooks = currentlyReadingBooks.size +
            finishedBooks.size +
            wantToReadBooks.size +
            otherBooks.size

    // totalBooks is recomputed on every recomposition from the four list sizes, so the upload
    // button's count tracks the lists passed in. The weighted categories Column takes whatever
    // height the app bar and button leave, which keeps the button pinned at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // App bar
        LunaAppBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = stringResource(FieldRegistry.goodreads_confirmation_title.resourceId),
            navigateUp = navigateUp,
        )

        // Categories
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // Currently Reading Category (only show if there are books)
            if (currentlyReadingBooks.isNotEmpty()) {
                // The header is the localized label followed by the count in parentheses. For
                // example, a list of 3 books gives the label plus " (3)".
                val currentlyReadingCategoryTitle = "${stringResource(FieldRegistry.currently_reading.resourceId)} (${currentlyReadingBooks.size})"
                // The toggle flips this section's flag and forces the other three to false, so the
                // sections act as an accordion. Tapping an open header closes it; tapping a closed
                // one opens it and closes whichever was open.
                GoodreadsConfirmationCategory(
                    title = currentlyReadingCategoryTitle,
                    expanded = isCurrentlyReadingExpanded,
                    books = currentlyReadingBooks,
                    onToggle = {
                        isCurrentlyReadingExpanded = !isCurrentlyReadingExpanded
                        isWantToReadExpanded = false
                        isFinishedExpanded = false
                        isOtherExpanded = false
                    },
                    removeBook = removeBook,
                )
            }

            // Want to Read Category (only show if there are books)
            if (wantToReadBooks.isNotEmpty()) {
                // Same title pattern as above, using this list's own size.
                val wantToReadCategoryTitle = "${stringResource(FieldRegistry.want_to_read.resourceId)} (${wantToReadBooks.size})"
                // Opening this section closes the other three, including Currently Reading, which
                // started open.
                GoodreadsConfirmationCategory(
                    title = wantToReadCategoryTitle,
                    expanded = isWantToReadExpanded,
                    books = wantToReadBooks,
                    onToggle = {
                        isCurrentlyReadingExpanded = false
                        isWantToReadExpanded = !isWantToReadExpanded
                        isFinishedExpanded = false
                        isOtherExpanded = false
                    },
                    removeBook = removeBook,
                )
            }

            // Finished Category (only show if there are books)
            if (finishedBooks.isNotEmpty()) {
                // The finished list is labelled with the read resource and its size.
                val finishedCategoryTitle = "${stringResource(FieldRegistry.read.resourceId)} (${finishedBooks.size})"
                GoodreadsConfirmationCategory(
                    title = finishedCategoryTitle,
                    expanded = isFinishedExpanded,
                    books = finishedBooks,
                    onToggle = {
                        isCurrentlyReadingExpanded = false
                        isWantToReadExpanded = false
                        isFinishedExpanded = !isFinishedExpanded
                        isOtherExpanded = false
                    },
                    removeBook = removeBook,
                )
            }

            // Other Shelves Category (only show if there are books)
            if (otherBooks.isNotEmpty()) {
                // Books on shelves outside the three main statuses get their own section with the
                // same label-and-count title.
                val otherCategoryTitle = "${stringResource(FieldRegistry.other_shelves.resourceId)} (${otherBooks.size})"
                // Like every other toggle, this one clears the other flags before flipping its
                // own.
                GoodreadsConfirmationCategory(
                    title = otherCategoryTitle,
                    expanded = isOtherExpanded,
                    books = otherBooks,
                    onToggle = {
                        isCurrentlyReadingExpanded = false
                        isWantToReadExpanded = false
                        isFinishedExpanded = false
                        isOtherExpanded = !isOtherExpanded
                    },
                    removeBook = removeBook,
                )
            }
        }

        // Upload Button
        LunaButton(
            text = stringResource(FieldRegistry.goodreads_confirmation_upload_button.resourceId, totalBooks),
            onClick = uploadBooks,
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .height(56.dp),
        )
    }
}

/**
 * Expandable category for displaying books by reading status
 */
@Composable
private fun GoodreadsConfirmationCategory(
    title: String,
    expanded: Boolean,
    books: List<UserBookWithStats>,
    onToggle: () -> Unit,
    removeBook: (UserBookWithStats) -> Unit,
) {
    // Rotation angle for the arrow
    val rotationAngle by animateFloatAsState(
        targetValue = if (expanded) 0f else -180f,
        animationSpec = tween(250, easing = LinearEasing),
        label = "arrowAngle",
    )

    // The arrow angle animates linearly over 250 ms between 0° when open and -180° when closed.
    // ArrowDropDown therefore points down for an open section and up for a closed one. A tap
    // during the animation retargets it from the current angle.
    Column {
        // Category header
        Row(
            modifier = Modifier
                .clickable { onToggle() }
                .padding(16.dp),
        ) {
            // weight(1f) gives the title all the width the 32 dp arrow leaves, so the arrow sits
            // at the right edge of the header.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )

            // The accessibility text names the action a tap would perform: collapse when open,
            // expand when closed. The full title, count included, is passed as the format
            // argument.
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = stringResource(
                    (if (expanded) FieldRegistry.category_collapse_description else FieldRegistry.category_expand_description).resourceId,
                    title,
                ),
                modifier = Modifier
                    .size(32.dp)
                    .rotate(rotationAngle),
            )
        }

        // Books in this category
        AnimatedVisibility(visible = expanded) {
            // The list is composed only while expanded, and AnimatedVisibility animates it in and
            // out. Its height is bounded by the weighted parent Column, so a long section scrolls
            // inside the space above the upload button.
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The lambda given to each card ignores its argument and calls removeBook with the
                // captured book, so either path removes the same item.
                items(books) { book ->
                    GoodreadsBookCard(
                        book = book,
                        removeBook = { removeBook(book) },
                    )
                }
            }
        }
    }
}

/**
 * Renders one book as a fixed 125 dp row. The cover is on the left; title, authors and a
 * full-width remove button are stacked on the right.
 */
@Composable
private fun GoodreadsBookCard(
    book: UserBookWithStats,
    removeBook: (UserBookWithStats) -> Unit,
) {
    Row(
        modifier = Modifier
            .height(125.dp),
    ) {
        // Book cover image
        val coverImage = book.coverImage
        // The Coil request needs a Context, taken from the composition.
        val context = LocalContext.current
        // Coil shows the same no_image drawable while loading and on failure, and crossfades in
        // the cover once it arrives.
        val request = ImageRequest.Builder(context)
            .data(coverImage)
            .crossfade(true)
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)
            .build()
        // The painter runs the request and gives Image the placeholder, the loaded cover or the
        // error drawable as each becomes current.
        val painter = rememberAsyncImagePainter(
            model = request,
        )
        // The cover fills the row's 125 dp height, and Crop fills its bounds without distortion by
        // trimming the overflow. A null title falls back to an empty string in the description.
        Image(
            painter = painter,
            contentDescription = stringResource(FieldRegistry.book_cover_description.resourceId, book.title ?: ""),
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )

        // Book information
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
        ) {
            // The title is capped at two lines and the authors at one, both with an ellipsis, so
            // long text cannot push the remove button out of the fixed-height row.
            Text(
                text = book.title ?: "",
                style = MaterialTheme.typography.titleSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // A null authors value shows as empty text rather than failing.
            Text(
                text = book.authors ?: "",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(top = 4.dp),
            )

            // The weighted spacer absorbs the leftover height, pinning the destructive remove
            // button to the card's bottom edge whether the title takes one line or two. The button
            // passes this card's book to removeBook.
            Spacer(modifier = Modifier.weight(1f))

            // Remove button - destructive styling
            LunaButton(
                text = stringResource(FieldRegistry.import_selection.resourceId),
                onClick = { removeBook(book) },
                style = ButtonStyle.DESTRUCTIVE,
                icon = Icons.Default.Close,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
