/*
 * Shows a reading-goal screen for one selected year: a goal card, a year switcher, and a
 * three-column grid of that year's books padded with numbered empty slots up to the goal.
 * YearlyGoalScreen takes its data from YearlyGoalScreenState and sends user actions out through
 * callbacks. Its own local state is the isSheetOpen flag, which a LaunchedEffect mirrors into the
 * bottom sheet state. The grid needs both UiState values to be Success, the edit sheet needs
 * goalProgress to be Success, and editing is offered only when the selected year equals the
 * device's current year. YearlyBooksGrid turns a goal and a book list into slots drawn as covers,
 * title boxes or numbered boxes.
 */
package app.yearlygoal

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LunaTheme
import app.ui.components.LunaAppBar
import app.ui.components.LunaBottomSheet
import app.ui.components.LunaLoadingScreen
import ui.goal.YearlyGoalCard
import app.ui.components.ErrorScreen
import app.core.UiState
import yearlygoal.YearlyGoalScreenState
import app.extensions.FieldRegistry
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dradedex.bookbuddy.model.UserBook
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Year changes, goal saves and book taps all go out through the callbacks; the screen changes only
 * when the caller passes a new state, apart from the sheet's open flag kept here.
 */
@Composable
@ExperimentalMaterial3Api
fun YearlyGoalScreen(
    state: YearlyGoalScreenState,
    saveYearlyGoal: (goal: Int) -> Unit,
    onBookClicked: (bookId: String) -> Unit,
    previousYearClicked: () -> Unit,
    nextYearClicked: () -> Unit,
    navigateUp: () -> Unit,
) {
    // Read from the system clock in the device's default time zone on each recomposition; it
    // decides the badge, whether the goal can be edited and whether the next-year arrow appears.
    val currentYear = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
    val sheetState = rememberModalBottomSheetState()
    var isSheetOpen by remember { mutableStateOf(false) }

    // Keyed on isSheetOpen, so the effect restarts on every flip and runs the show or hide
    // animation; the boolean is the single source of truth and sheetState just follows it.
    LaunchedEffect(isSheetOpen) {
        if (isSheetOpen) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    Column {
        LunaAppBar(
            Icons.Filled.ArrowBack,
            stringResource(FieldRegistry.yearly_sheet_title.resourceId),
            navigateUp = navigateUp,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            // Passing null for onRetry on past years gives the card no action; on the current year
            // the lambda only opens the sheet.
            YearlyGoalCard(
                goalProgress = state.goalProgress,
                year = state.selectedYear,
                showBadge = state.selectedYear == currentYear,
                // The goal can only be edited for the current year
                onRetry = if (state.selectedYear == currentYear) {
                    { isSheetOpen = true }
                } else {
                    null
                },
            )
            Column {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = stringResource(FieldRegistry.previous_year.resourceId),
                        tint = LunaTheme.colors.primaryText,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickable { previousYearClicked() },
                    )
                    Text(
                        text = state.selectedYear.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = LunaTheme.colors.primaryText,
                    )
                    // The next arrow is hidden only when the selected year equals the current
                    // year; the previous arrow is always shown.
                    if (state.selectedYear != currentYear) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowRight,
                            contentDescription = stringResource(FieldRegistry.next_year.resourceId),
                            tint = LunaTheme.colors.primaryText,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clickable { nextYearClicked() },
                        )
                    }
                }
                // Keyed on the whole state object, so any change, including a year switch,
                // animates; the body reads `it` rather than the outer state so outgoing content
                // keeps drawing its own data during the transition.
                AnimatedContent(
                    targetState = state,
                    label = "screen animation",
                ) {
                    val goalProgress = it.goalProgress
                    val books = it.books
                    when {
                        // Error takes priority over Loading: if either value failed the error
                        // screen is shown even while the other is still loading.
                        goalProgress is UiState.Error || books is UiState.Error -> ErrorScreen(
                            contentDescription = "goal_sheet",
                        )
                        goalProgress is UiState.Loading || books is UiState.Loading -> LunaLoadingScreen()
                        else -> {
                            // This branch is reached only when neither value is Error or Loading,
                            // and the code relies on both then being Success, since the !! throws
                            // for anything else.
                            val progress = (goalProgress as? UiState.Success)?.data!!
                            val userBooks = (books as? UiState.Success)?.data!!
                            YearlyBooksGrid(
                                progress.goal?.bookGoal,
                                userBooks,
                                onBookClicked,
                            )
                        }
                    }
                }
            }
        }
    }
    // The sheet is composed only when goal progress loaded, so the edit action can set isSheetOpen
    // while nothing is shown until Success arrives; a missing goal opens the editor with 0.
    val goalProgress = state.goalProgress
    if (goalProgress is UiState.Success) {
        val progress = goalProgress.data
        LunaBottomSheet(
            visible = isSheetOpen,
            onDismiss = { isSheetOpen = false },
            sheetState = sheetState,
            content = {
                SaveGoalAndDismiss(
                    existingGoal = progress.goal?.bookGoal ?: 0,
                    saveYearlyGoal = { goal ->
                        isSheetOpen = false
                        saveYearlyGoal(goal)
                    },
                    dismiss = { isSheetOpen = false },
                )
            },
        )
    }
}

/**
 * Chooses between the slot grid and an empty message; it works only from the goal number and the
 * list order it is given.
 */
@Composable
private fun YearlyBooksGrid(
    bookGoal: Int?,
    books: List<UserBook>,
    onBookClicked: (bookId: String) -> Unit,
) {
    // Because && binds tighter than ||, this reads as (goal set and nonzero) or (books present). A
    // goal of 0 with no books shows the empty message; a goal of 0 with two books shows a grid of
    // two covers.
    if (bookGoal != null && bookGoal != 0 || books.isNotEmpty()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 3),
            modifier = Modifier.padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // Read books come first, numbered slots fill the rest up to the goal
            val lastIndex = if (bookGoal != null) maxOf(bookGoal - 1, books.size - 1) else books.size - 1
            // Slots run from 0 to lastIndex inclusive. With a goal of 5 and 3 books, lastIndex is
            // max(4, 2) = 4, giving five slots: three covers, then boxes numbered 4 and 5. With no
            // goal and no books, 0..-1 is empty.
            val slots = (0..lastIndex).toList()
            // Slot values are ignored; only the index matters, choosing a book when it is below
            // books.size and a numbered box otherwise.
            itemsIndexed(slots) { index, _ ->
                if (index < books.size) {
                    val book = books[index]
                    // One painter per book slot, remembered across recompositions of that item;
                    // its state moves through loading to success or error, which the check below
                    // reads.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(book.coverImage)
                            .crossfade(true)
                            .build(),
                    )
                    // While the image is still loading the Image is shown; only an Error or Empty
                    // painter state switches to the bordered title box, so a missing or failed
                    // cover still leaves the book tappable.
                    if (painter.state !is AsyncImagePainter.State.Error && painter.state !is AsyncImagePainter.State.Empty) {
                        Image(
                            painter = painter,
                            contentDescription = stringResource(
                                FieldRegistry.book_cover_description.resourceId,
                                book.title.orEmpty(),
                            ),
                            modifier = Modifier
                                .size(width = 100.dp, height = 150.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .clickable { onBookClicked(books[index].id) },
                            contentScale = ContentScale.FillHeight,
                        )
                    } else {
                        // Without a cover the title is shown in a bordered slot
                        Box(
                            modifier = Modifier
                                .size(width = 100.dp, height = 150.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, LunaTheme.colors.outline, RoundedCornerShape(12.dp))
                                .clickable { onBookClicked(books[index].id) },
                        ) {
                            // Titles longer than four lines are cut with an ellipsis inside the
                            // fixed 100 by 150 dp box.
                            Text(
                                // Fallback title resource
                                text = book.title ?: stringResource(2131755555),
                                modifier = Modifier.align(Alignment.Center),
                                color = LunaTheme.colors.secondaryText,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 4,
                            )
                        }
                    }
                } else {
                    // Slots past the read books are not clickable, since there is no book behind
                    // them.
                    Box(
                        modifier = Modifier
                            .size(width = 100.dp, height = 150.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, LunaTheme.colors.outline, RoundedCornerShape(12.dp)),
                    ) {
                        // Shown 1-based, so with 3 books the first empty slot (index 3) reads 4.
                        Text(
                            text = (index + 1).toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = LunaTheme.colors.secondaryText,
                        )
                    }
                }
            }
        }
    } else {
        // Reached when there is no nonzero goal and no books; the text spans 80% of the width so
        // long messages wrap inside the centre.
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = stringResource(FieldRegistry.year_empty_title.resourceId),
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.8f),
                textAlign = TextAlign.Center,
            )
        }
    }
}
