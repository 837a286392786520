/*
 * Renders a card for a scanned book held in a UiState, swapping between a loading indicator and
 * the book's details as the state changes. ScannedBookConfirmationCard picks the branch and passes
 * a successful book to SuccessContent, which lays out the cover, the text fields and a delete
 * button. The card wraps the delete callback, so SuccessContent only gets a no-argument lambda
 * while the card's caller receives the book itself. Descriptions and the button label come from
 * string resource ids held in FieldRegistry.
 */
package ui.scanbook.components

import app.core.UiState
import app.extensions.FieldRegistry
import app.ui.components.LunaLoadingIndicator
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.model.UserBookWithStats
import samples.SampleUserBooks

/**
 * Custom card showing the state of a scanned book.
 * @param book state holding the book whose fields set the UI content for the card
 * @param onDelete receives the shown book when the user deletes it
 */

@Composable
fun ScannedBookConfirmationCard(
    book: UiState<UserBookWithStats>,
    onDelete: (UserBookWithStats) -> Unit,
    modifier: Modifier = Modifier
) {
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp)
    ) {
        // The whole state value is the target, so any change of state animates between branches.
        // The lambda reads its own state parameter rather than book, so outgoing content keeps
        // drawing its own data during the transition.
        AnimatedContent(
            book,
            label = "",
        ) { state ->
            when(state) {
                is UiState.Success -> {
                    // The lambda captures state.data, so a delete reports the book this branch
                    // displayed, not whatever book holds later.
                    SuccessContent(book = state.data,
                        onDelete = { onDelete(state.data) })
                }

                is UiState.Loading -> {
                    // align resolves against this full-width column, so the indicator centres
                    // across the card's width.
                    Column(Modifier.fillMaxWidth()) {
                        LunaLoadingIndicator(
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(24.dp)
                        )
                    }
                }
                is UiState.Error -> {}
                else -> {}
            }
        }
    }
}

@Composable
fun SuccessContent(
    book: UserBookWithStats,
    onDelete: () -> Unit
) {
    // rPadding is a plain Int turned into dp at each use. It sets the outer padding, the gap
    // between cover and text, the cover's corner radius and the space above the button, so
    // changing it moves all four together.
    val rPadding = 12
    Column(
        modifier = Modifier
            .padding(rPadding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Coil loads the cover asynchronously from book.coverImage and crossfades it in. The
            // same drawable appears while loading and when the load fails. The content description
            // puts the title into a resource string, using an empty string when the title is null.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(book.coverImage)
                        .crossfade(true)
                        .placeholder(2131165271)
                        .error(2131165271)
                        .build()
                ),
                contentDescription =
                    stringResource(
                        FieldRegistry.coverImageDescription.resourceId,
                        book.title ?: ""),
                modifier = Modifier
                    .size(
                        100.dp,
                        150.dp,)
                    .clip(RoundedCornerShape(rPadding.dp)),
                contentScale = ContentScale.Crop
            )
            // The height is fixed at 150dp, matching the cover. This gives the weighted spacer
            // below a bounded span to fill, so the publication date sits level with the cover's
            // bottom edge.
            Column(
                modifier = Modifier
                    .padding(
                        start = rPadding.dp,
                    )
                    .height(150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title shows on up to two lines, then ellipsizes. A null title shows as empty
                // text.
                Text(
                    text = book.title ?: "",
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Authors get one italic line, offset 4dp below the title.
                Text(
                    text = book.authors ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(
                            top = 4.dp
                        )
                )
                // The spacer takes whatever height the title and authors leave inside the 150dp
                // column.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // datePublished is shown exactly as stored, with no parsing or formatting.
                Text(
                    text = book.datePublished ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Spacer(
            Modifier.height(rPadding.dp)
        )
        // The error-container colours mark this as a destructive action. The button spans the full
        // card width.
        FilledTonalButton(
            onClick = onDelete,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ),
        ) {
            Icon(
                Icons.Filled.Delete,
                stringResource(FieldRegistry.deleteIconDescription.resourceId)
            )
            // The spacer leaves a 4dp gap between the delete icon and its label.
            Spacer(
                Modifier.width(4.dp)
            )
            Text(
                text = stringResource(FieldRegistry.deleteButtonText.resourceId)
            )
        }
    }
}

/**
 * This shows the card in its Success state with a sample want-to-read book and a delete callback
 * that does nothing.
 */
private val ConfirmCardPreviewContent: @Composable () -> Unit = {
    ScannedBookConfirmationCard(
        book = UiState.Success(SampleUserBooks.INSTANCE.wantToReadBook),
        onDelete = {}
    )
}
