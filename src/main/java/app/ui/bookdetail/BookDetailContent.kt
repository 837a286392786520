/*
 * Builds the book detail screen from a UserBookWithStats and the optional shared GlobalBook
 * record: the cover, title and authors at the top, then the actions for the current reading
 * status, then a rounded bottom panel with reading stats, the user's rating and review, and the
 * book's metadata. The cover bitmap is loaded once in a LaunchedEffect and stored in state. A
 * Palette is built from it, which lets the animated community badges appear. Every action is
 * passed back to the caller as a lambda, so this code holds no state beyond the bitmap and only
 * decides which pieces to show for each ReadingStatus.
 */
package app.ui.bookdetail

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.palette.graphics.Palette
import com.google.accompanist.flowlayout.FlowRow
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarConfig
import com.gowtham.ratingbar.RatingBarStyle
import com.dradedex.bookbuddy.model.GlobalBook
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBookWithStats
import app.extensions.FieldRegistry
import app.theme.AppColors
import app.ui.components.LunaButton
import app.core.formatMinutes
import app.extensions.formatDate
import app.extensions.statusLabelRes
import app.extensions.trackingFormatLabelRes

/**
 * Lays out the whole detail screen. Clicks and status changes are forwarded through the lambda
 * parameters, and the caller supplies the modifier for the outer column. The Spacer with weight
 * further down needs that column to have a bounded height to push the info panel to the bottom.
 */
@Composable
fun BookDetailContent(
    book: UserBookWithStats,
    coverPainter: Painter,
    globalBookDb: GlobalBook?,
    updateReadingStatus: (ReadingStatus) -> Unit,
    onReadAgainClicked: () -> Unit,
    navigateToTimerScreen: () -> Unit,
    navigateToManualReadingSession: () -> Unit,
    navigateToViewLogsScreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Worked out once per composition and passed only to the timer button; the time goal row
    // further down calls getTimeRemaining again on its own.
    val timeRemainingValue = book.getTimeRemaining()
    // Starts as null, so the palette, and with it the badges, are absent until the LaunchedEffect
    // below stores a bitmap.
    var coverBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Badge colors are taken from the cover once its bitmap is available
    var palette = remember(coverBitmap) {
        // Keyed on coverBitmap, so the palette is rebuilt only when a new bitmap arrives.
        // generate() runs synchronously during composition.
        coverBitmap?.let { Palette.from(it).generate() }
    }

    // Gates the badge row. A palette must exist, plus either a positive average rating or more
    // than 25 users. With averageRating 0 and totalUsers 30 it is true; with a null globalBookDb
    // both fallbacks give 0, so it is false. BookBadges applies its own stricter rules, so an
    // averageRating of 4.0 with 10 users makes the row visible while it adds neither badge.
    val isAvailable =
        palette != null &&
                ((globalBookDb?.averageRating
                    ?: 0f) > 0f ||
                        (globalBookDb?.totalUsers
                            ?: 0) > 25)

    // Loads the cover bitmap used for the badge palette
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when this composable enters composition. Writing the
        // result into coverBitmap triggers recomposition and the palette rebuild above.
        coverBitmap = loadCoverBitmap(book)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Screen height in dp from the configuration; the cover below is sized to 35% of it, so an
        // 800 dp screen gives a 280 dp image, with ContentScale.Fit keeping its aspect ratio.
        val screenHeightPixels = LocalConfiguration.current.screenHeightDp

        // Book Image
        Image(
            painter = coverPainter,
            contentDescription = null,
            modifier =
                Modifier
                    .height((screenHeightPixels * 0.35).dp)
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(24.dp)),
            contentScale = ContentScale.Fit,
        )

        // A null title or author list shows the shared "not available" string here, while the
        // metadata rows lower down fall back to an empty string instead.
        BookTitle(
            text = book.title ?: stringResource(FieldRegistry.notAvailable.resourceId),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
        )

        BookAuthors(
            text = book.authors ?: stringResource(FieldRegistry.notAvailable.resourceId),
            modifier = Modifier.padding(
                horizontal = 16.dp
            )
        )

        // Book Rating
        if (book.readingStatus == ReadingStatus.NONE ||
            book.readingStatus == ReadingStatus.WANT_TO_READ
        ) {
            // The community rating appears only for books not yet started or wanted, and only once
            // at least one rating exists, so a book with zero ratings shows no empty stars.
            globalBookDb?.let {
                if (it.totalRatings > 0)
                    BookRating(
                        rating = it.averageRating,
                        it.totalRatings,
                        modifier = Modifier.padding(top = 12.dp)
                    )
            }
            // Fades and scales the badge row in and out as isAvailable changes, for example when
            // the palette first becomes available after the bitmap loads.
            AnimatedVisibility(
                visible = isAvailable,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                BookBadges(
                    palette = palette,
                    totalUsers = globalBookDb?.totalUsers ?: 0,
                    averageRating = globalBookDb?.averageRating ?: 0f,
                    totalRatings = globalBookDb?.totalRatings ?: 0,
                )
            }
        }

        // Picks the action area. Books being read get the timer and manual session buttons,
        // finished books get Read Again, and wanted or quit books get the status dropdown. Any
        // other status, including NONE, shows no action here.
        when (book.readingStatus) {
            ReadingStatus.CURRENTLY_READING -> {
                BookTimerButton(
                    navigateToTimerScreen,
                    timeRemaining = timeRemainingValue,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(56.dp)
                )
                ManualReadingSessionButton(
                    { navigateToManualReadingSession() }, modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(56.dp)
                )
            }

            ReadingStatus.FINISHED -> {
                ReadAgainButton(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(56.dp),
                    onClick = onReadAgainClicked,
                )
            }

            ReadingStatus.WANT_TO_READ,
            ReadingStatus.QUIT -> {
                ReadingStatusDropdownField(
                    book.readingStatus,
                    updateReadingStatus,
                    Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(56.dp)
                )
            }

            else -> {}
        }

        // Takes all leftover vertical space so the info panel below sits at the bottom when the
        // content is shorter than the screen.
        Spacer(modifier = Modifier.weight(1f))

        // Modifier order matters. The top padding comes before the background, so it leaves a 24
        // dp gap outside the rounded surface. The 16 dp padding comes after it, so it insets the
        // content inside the surface.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp)
                .background(
                    MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The handle's whole look comes from this modifier: 30% of the panel width, 4 dp tall,
            // and fully rounded, because RoundedCornerShape(50) is a percentage.
            BookInfoDragHandle(
                Modifier
                    .fillMaxWidth(0.3f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colorScheme.onSurfaceVariant)
            )

            // The whole reading info block is skipped for books the user has no status for.
            if (book.readingStatus != ReadingStatus.NONE) {

                Text(
                    text =
                        stringResource(FieldRegistry.readingInfoTitle.resourceId),
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(top = 12.dp, bottom = 12.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )

                BookInfoRow(FieldRegistry.readingStatusLabel.resourceId) {
                    Text(text = stringResource(book.readingStatus.statusLabelRes()))
                }
                BookInfoRow(FieldRegistry.trackingFormatLabel.resourceId) {
                    Text(text = stringResource(book.trackingFormat.trackingFormatLabelRes()))
                }

                // Wanted books have no goal, time, speed, date or progress rows; they show only
                // status, format, loan flags and review.
                if (book.readingStatus != ReadingStatus.WANT_TO_READ) {
                    // Display Reading Goal
                    if (book.trackingFormat == TrackingFormat.PAGES) {
                        BookInfoRow(FieldRegistry.pageGoalLabel.resourceId) {
                            Text(text = book.pages.toString())
                        }
                    } else {
                        BookInfoRow(FieldRegistry.timeGoalLabel.resourceId) {
                            Text(text = book.getTimeRemaining())
                        }
                    }
                    BookInfoRow(FieldRegistry.timeReadLabel.resourceId) {
                        Text(text = formatMinutes(book.minutesRead))
                    }
                    if (book.minutesRead > 0 && book.trackingFormat == TrackingFormat.PAGES) {
                        // "%.1f" uses the default locale, so the decimal separator follows the
                        // device setting.
                        BookInfoRow(FieldRegistry.readingSpeedLabel.resourceId) {
                            // The divide is guarded above, so minutes are never zero here. Pages
                            // read per hour: 120 pages over 240 minutes shows 30.0 pages per hour.
                            Text(text = stringResource(FieldRegistry.pagesPerHourDescriptor.resourceId, "%.1f".format(book.pagesRead / (book.minutesRead / 60f))))
                        }
                    }
                    // Start Date
                    book.startDate?.let { startDate ->
                        BookInfoRow(FieldRegistry.startDateLabel.resourceId) {
                            Text(text = startDate.formatDate())
                        }
                    }
                    // Finish Date
                    book.finishDate?.let { finishDate ->
                        if (book.readingStatus == ReadingStatus.FINISHED) {
                            // A stored finish date is shown only while the book is FINISHED, so a
                            // book read again keeps its old date hidden.
                            BookInfoRow(FieldRegistry.finishDateLabel.resourceId) {
                                Text(text = finishDate.formatDate())
                            }
                        }
                    }
                    BookInfoRow(FieldRegistry.progressLabel.resourceId) {
                        // Page-tracked books show pages read with a percent worked out by
                        // pagesToPercent; other formats show the stored percentRead directly, for
                        // example "42%".
                        Text(text = if (book.trackingFormat == TrackingFormat.PAGES) stringResource(FieldRegistry.pagesReadDescriptor.resourceId, book.pagesRead, book.pagesToPercent()) else "${book.percentRead}%")
                    }
                }
                // Loaned
                if (book.isLoaned()) {
                    // Loaned and borrowed are shown only as a check icon; the row is omitted
                    // rather than showing a false state.
                    BookInfoRow(FieldRegistry.loanedLabel.resourceId) {
                        Icon(imageVector = Icons.Rounded.Check, contentDescription = null)
                    }
                }
                // Borrowed
                if (book.isBorrowed()) {
                    BookInfoRow(FieldRegistry.borrowedLabel.resourceId) {
                        Icon(imageVector = Icons.Rounded.Check, contentDescription = null)
                    }
                }
                // Rating and Review
                if (book.readingStatus != ReadingStatus.WANT_TO_READ &&
                    book.readingStatus != ReadingStatus.NONE
                ) {
                    BookInfoRow(FieldRegistry.yourRatingLabel.resourceId) {
                        // Read-only stars; a missing rating shows as zero stars, and the empty
                        // onValueChange ignores taps.
                        RatingBar(value = book.userRating ?: 0f, config = RatingBarConfig().readOnly(true).activeColor(MaterialTheme.colorScheme.primary), onValueChange = {})
                    }
                }

                // The review heading and text appear only for a non-null, non-empty review.
                book.userReview?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text =
                                stringResource(FieldRegistry.yourReviewTitle.resourceId),
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(top = 12.dp),
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 18.sp,
                        )
                        Text(
                            text = it,
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(vertical = 12.dp),
                            fontSize = 18.sp,
                        )
                    }
                }
            }

            // Logs are offered only for books that are being read or are finished. clickable comes
            // before padding, so the padded area is part of the tap target.
            if (book.readingStatus == ReadingStatus.CURRENTLY_READING || book.readingStatus == ReadingStatus.FINISHED) {
                ViewLogsButton(
                    modifier = Modifier
                        .clickable { navigateToViewLogsScreen() }
                        .padding(vertical = 12.dp)
                )
            }

            // Metadata (title, authors, number of pages, date published, synopsys)
            Text(
                text =
                    stringResource(FieldRegistry.bookInfoTitle.resourceId),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 24.dp, bottom = 12.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            // The metadata section is shown for every status, including NONE.
            BookInfoRow(FieldRegistry.titleLabel.resourceId) {
                Text(text = book.title ?: "")
            }
            BookInfoRow(FieldRegistry.authorsLabel.resourceId) {
                Text(text = book.authors ?: "")
            }
            // A page count of zero or less is treated as unknown and its row is hidden.
            val pages = book.pages
            if (pages > 0) {
                BookInfoRow(FieldRegistry.pagesLabel.resourceId) {
                    Text(text = pages.toString())
                }
            }
            if (!book.datePublished.isNullOrEmpty()) {
                BookInfoRow(FieldRegistry.datePublishedLabel.resourceId) {
                    Text(text = book.datePublished ?: "")
                }
            }
            // Shown whenever the synopsis is non-null, with no check for an empty string, unlike
            // datePublished above.
            book.synopsys?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 12.dp),
                    fontSize = 16.sp
                )
            }
        }
    }
}

@Composable
private fun BookTitle(text: String, modifier: Modifier = Modifier) {
    // AnimatedContent animates between old and new text when the title changes; the caller's
    // modifier goes on the inner Text, so the padding is applied inside the animation.
    AnimatedContent(targetState = text, label = "book title") {
        Text(
            text = it,
            modifier = modifier,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

@Composable
private fun BookAuthors(text: String, modifier: Modifier = Modifier) {
    // Same animated pattern as the title, but italic, smaller and limited to two lines with no
    // ellipsis setting.
    AnimatedContent(targetState = text, label = "book authors") {
        Text(
            text = it,
            modifier = modifier,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 20.sp,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

@Composable
private fun BookRating(rating: Float, totalRatings: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        // An indicator-only bar: isIndicator(true) and the empty callbacks mean user input never
        // changes the shown value. The inactive stars are dimmed to 40% alpha in dark theme and
        // 50% in light theme.
        RatingBar(
            value = rating,
            config = RatingBarConfig()
                .isIndicator(true)
                .activeColor(MaterialTheme.colorScheme.primary)
                .inactiveColor(
                    AppColors.starInactive.copy(alpha = if (isSystemInDarkTheme()) 0.4f else 0.5f)
                )
                .style(RatingBarStyle.Normal),
            onValueChange = {},
            onRatingChanged = {},
        )
        // Shows the rating count in brackets next to the stars, for example "(12)".
        Text(
            text = "($totalRatings)",
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

@Composable
internal fun BookBadges(
    palette: Palette?,
    totalUsers: Int,
    averageRating: Float,
    totalRatings: Int,
    modifier: Modifier = Modifier,
) {
    // With a null palette the FlowRow is empty, because both badges need the palette for their
    // colors. The FlowRow wraps badges onto new lines with 4 dp between them.
    FlowRow(modifier = modifier, mainAxisSpacing = 4.dp) {
        palette?.let {
            // Popular needs more than 25 users; highly rated needs an average above 4.5 and more
            // than 5 ratings, so 4.6 from 5 ratings gets no badge.
            if (totalUsers > 25) {
                BookBadge(stringResource(FieldRegistry.popularBadge.resourceId), it)
            }
            if (averageRating > 4.5f && totalRatings > 5) {
                BookBadge(stringResource(FieldRegistry.highlyRatedBadge.resourceId), it)
            }
        }
    }
}

@Composable
private fun BookTimerButton(
    onClick: () -> Unit,
    timeRemaining: String,
    modifier: Modifier = Modifier,
) {
    // A fixed black button with white content. The caller's modifier sets its size and padding,
    // and onClick is wrapped in a lambda and called with no arguments.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Black,
            contentColor = Color.White,
            disabledContainerColor = MaterialTheme.colorScheme.outline,
            disabledContentColor = Color.White,
        ),
        elevation = null,
    ) {
        Icon(
            imageVector = Icons.Rounded.Timer,
            contentDescription = null,
            tint = Color.White,
        )
        // The time remaining string is inserted as the argument of the timer label resource.
        Text(
            text = stringResource(FieldRegistry.timerButtonText.resourceId, timeRemaining),
            modifier = Modifier.padding(start = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            letterSpacing = 0.5.sp,
        )
    }
}

@Composable
private fun ManualReadingSessionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Passes the click and the localized label straight to LunaButton; the size comes from the
    // caller's modifier.
    LunaButton(
        modifier = modifier,
        onClick = { onClick() },
        text = stringResource(FieldRegistry.logReadingSession.resourceId),
    )
}

@Composable
private fun ReadAgainButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Uses the same black and white styling as the timer button, so the two primary actions look
    // alike.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Black,
            contentColor = Color.White,
            disabledContainerColor = MaterialTheme.colorScheme.outline,
            disabledContentColor = Color.White,
        ),
        elevation = null,
    ) {
        Text(text = stringResource(FieldRegistry.readAgain.resourceId), color = Color.White)
    }
}

@Composable
fun BookInfoDragHandle(modifier: Modifier = Modifier) {
    // Draws nothing by itself; the caller's modifier gives it size, shape and color.
    Box(modifier = modifier)
}

@Composable
fun ViewLogsButton(modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Text(
            text = stringResource(FieldRegistry.viewLogs.resourceId),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
        )
        // The weighted spacer takes the leftover width, pushing the chevron to the row's far end;
        // the icon's 48 dp start padding keeps a gap even when the text is long.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = Icons.Rounded.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 48.dp)
                .align(Alignment.CenterVertically),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
