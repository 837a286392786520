/*
 * Renders a card of books the user is reading, each with its cover, title, authors, a progress bar
 * with a percentage and a page count. InProgressBooksCard takes a UiState and switches between a
 * loading indicator, an error message and the book list. The list path goes through
 * InProgressBooksContent, which builds one InProgressBookItem per book and reports taps through
 * onBookClick. Each item derives a 0–1 progress fraction from either pages or a stored percentage.
 * That fraction feeds both the bar and AnimatedIntText's rounded percentage.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.UiState
import app.extensions.FieldRegistry
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.R
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBookWithStats
import kotlin.math.roundToInt

@Composable
private fun AnimatedIntText(
    modifier: Modifier = Modifier,
    targetValue: Int,
) {
    var animatable by remember { mutableStateOf(0) }
    // animateIntAsState starts at the first target it receives, so the number appears without
    // counting up on first display. Later target changes count linearly from the shown value to
    // the new one over one second.
    val animated by animateIntAsState(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = 1000, easing = LinearEasing),
        label = "progress"
    )
    LaunchedEffect(targetValue) {
        animatable = targetValue
    }
    // The animated integer is shown with a percent sign, for example "15%".
    Text(text = "$animated%", modifier = modifier, maxLines = 1)
}

@Composable
fun InProgressBookItem(modifier: Modifier = Modifier, book: UserBookWithStats) {
    val pagesRead = book.pagesRead
    val pages = book.pages
    val percentRead = book.percentRead

    // The tracking format picks the source of progress. With PAGES, 45 of 300 pages gives 0.15.
    // Otherwise a stored percentRead of 62 gives 0.62. A zero page count is forced to 0 rather
    // than dividing by zero.
    val progress = if (book.trackingFormat == TrackingFormat.PAGES) {
        if (pages == 0) 0f else pagesRead.toFloat() / pages.toFloat()
    } else {
        percentRead.toFloat() / 100f
    }

    Row(
        modifier = modifier
    ) {
        // The cover loads asynchronously through Coil with a crossfade, and the placeholder
        // drawable shows both while loading and when loading fails. A null title becomes an empty
        // string in the description.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(book.coverImage)
                    .crossfade(true)
                    .placeholder(R.drawable.placeholder_cover)
                    .error(R.drawable.placeholder_cover)
                    .build()
            ),
            contentDescription = stringResource(FieldRegistry.coverDescription.resourceId, book.title ?: ""),
            modifier = Modifier
                .size(width = 100.dp, height = 150.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        // The column is fixed at the cover's 150dp height, so the weighted spacer below has a
        // bounded space to fill.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .height(150.dp)
        ) {
            Text(
                text = book.title ?: "",
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Text(
                text = book.authors ?: "",
                fontSize = 16.sp,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Light,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The spacer takes all leftover height, pushing the progress row and page count to the
            // bottom edge of the cover however many lines the title uses.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
            ) {
                // The bar takes the remaining row width, and the percentage text sits to its right
                // at its natural width.
                LunaLinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .height(6.dp),
                )
                // roundToInt throws on NaN
                if (!progress.isNaN()) {
                    // The fraction is scaled and rounded to a whole percent, so 0.155 becomes 16.
                    AnimatedIntText(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .align(Alignment.CenterVertically),
                        targetValue = (progress * 100).roundToInt()
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.Book,
                    contentDescription = stringResource(FieldRegistry.totalPages.resourceId),
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )

                // The total page count is shown in every tracking format, formatted through the
                // intTemplate string resource.
                Text(
                    text = stringResource(FieldRegistry.intTemplate.resourceId, book.pages),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Light,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun InProgressBooksCard(
    bookList: UiState<List<UserBookWithStats>>,
    emptyText: String,
    onBookClick: (UserBookWithStats) -> Unit,
    modifier: Modifier = Modifier,
) {
    LunaCard(
        modifier = modifier,
        outlined = false,
    ) {
        // When bookList changes to a different state, the old content transitions out and the
        // content for the new state comes in.
        AnimatedContent(
            targetState = bookList,
            label = "In Progress Books card",
        ) { targetState ->
            when (targetState) {
                is UiState.Success -> {
                    // A successful result with an empty list still lands here and shows emptyText,
                    // not the loading or error view.
                    InProgressBooksContent(targetState.data, emptyText, onBookClick)
                }
                is UiState.Loading -> {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        LunaLoadingIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(24.dp)
                        )
                    }
                }
                is UiState.Error -> {
                    // Any error shows the same generic fallback message, and the error's contents
                    // are not displayed.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(FieldRegistry.msgProcessingFinalFallback.resourceId),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(24.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun InProgressBooksContent(
    list: List<UserBookWithStats>,
    emptyText: String,
    onBookClick: (UserBookWithStats) -> Unit
) {
    Column {
        // The heading is shown only when there is at least one book, so an empty list shows only
        // emptyText.
        if (list.isNotEmpty()) {
            Text(
                text = stringResource(FieldRegistry.inProgressBooks.resourceId),
                modifier = Modifier.padding(12.dp),
                fontSize = 32.sp,
                fontWeight = FontWeight.Light
            )
            list.forEachIndexed { index, book ->
                InProgressBookItem(
                    book = book,
                    modifier = Modifier
                        .clickable { onBookClick(book) }
                        .padding(16.dp)
                )
                // Dividers go only between items, so three books get two dividers and a single
                // book gets none. Each divider spans 90% of the width and is centred.
                if (index < list.size - 1) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
        } else {
            Text(
                text = emptyText,
                modifier = Modifier.padding(24.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
        }
    }
}
