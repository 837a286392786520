/*
 * Renders the home screen: a Scaffold whose extended floating button opens a bottom sheet of
 * add-book options, over a scrolling column of in-progress books, an optional Goodreads import
 * prompt and the current year's reading goal. The local flag releaseNotesVisible drives the
 * add-book sheet: the button sets it true, the sheet's dismiss callbacks set it false, and a
 * LaunchedEffect animates sheetState to match. The separate showReleaseNotes parameter only
 * decides whether ReleaseNotesDialog is drawn. Data comes from HomeScreenState, and user actions
 * go back out through the callback parameters.
 */
package app.home.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import app.extensions.SpacerDp
import app.home.HomeScreenState
import app.home.components.GoodreadsPromptCard
import app.home.components.ReleaseNotesDialog
import app.ui.components.LunaBottomSheet
import app.ui.components.InProgressBooksCard
import ui.goal.YearlyGoalCard
import com.dradedex.bookbuddy.model.UserBookWithStats
import java.time.Year
import ui.screens.add_book_methods_sheet.AddBookSheetContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    homeScreenState: HomeScreenState,
    showReleaseNotes: Boolean,
    dismissReleaseNotesDialog: () -> Unit,
    bookClicked: (UserBookWithStats) -> Unit,
    onScanBookClick: () -> Unit,
    onBatchScanClick: () -> Unit,
    onAddBookManuallyClick: () -> Unit,
    dismissGoodreadsPrompt: () -> Unit,
    navigateToGoodreadsImportScreen: () -> Unit,
    navigateToYearlyBooksScreen: () -> Unit
) {
    // Despite its name, this flag controls the add-book bottom sheet, not the release notes
    // dialog. It starts false, so the sheet is hidden on first composition, and remember keeps it
    // across recompositions but not across configuration changes.
    var releaseNotesVisible by remember { mutableStateOf(false) }
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState()

    // Keeps the bottom sheet state in sync with the visibility flag.
    LaunchedEffect(releaseNotesVisible) {
        // show and hide are suspending animations. When the key flips mid-animation, the effect
        // restarts and the running call is cancelled, so the last value set wins.
        if (releaseNotesVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The dialog is fully controlled by the caller: it stays on screen until
    // dismissReleaseNotesDialog leads the caller to pass false.
    if (showReleaseNotes) {
        ReleaseNotesDialog(dismissReleaseNotesDialog)
    }

    // The 80 dp bottom padding on the button raises it above whatever sits at the bottom edge. Its
    // click only sets the flag, and the effect above then opens the sheet.
    Scaffold(
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = {
                    Text(
                        stringResource(FieldRegistry.addBookButtonLabel.resourceId)
                    )
                },
                icon = { Icon(Icons.Default.Add, contentDescription = "Add book") },
                onClick = {
                    releaseNotesVisible = true
                },
                modifier = Modifier.padding(bottom = 80.dp),
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        },
        floatingActionButtonPosition = FabPosition.End
    ) { paddingValues ->

        LunaBottomSheet(
            visible = releaseNotesVisible,
            onDismiss = { releaseNotesVisible = false },
            sheetState = sheetState,
            content = {
                AddBookSheetContent(
                    onScanBookClick = onScanBookClick,
                    onBatchScanClick = onBatchScanClick,
                    addBookManuallyClick = onAddBookManuallyClick,
                    onDismiss = { releaseNotesVisible = false }
                )
            }
        )

        // The caller's modifier comes first. Scrolling is applied before the Scaffold and 24 dp
        // horizontal padding, so that padding sits inside the scrolled content and moves with it.
        HomeScreenContent(
            homeScreenState = homeScreenState,
            bookClicked = bookClicked,
            dismissGoodreadsPrompt = dismissGoodreadsPrompt,
            navigateToYearlyBooksScreen = navigateToYearlyBooksScreen,
            navigateToGoodreadsImportScreen = navigateToGoodreadsImportScreen,
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    paddingValues = paddingValues
                )
                .padding(
                    horizontal = 24.dp
                )
        )
    }
}


@Composable
private fun HomeScreenContent(
    homeScreenState: HomeScreenState,
    bookClicked: (UserBookWithStats) -> Unit,
    dismissGoodreadsPrompt: () -> Unit,
    navigateToYearlyBooksScreen: () -> Unit,
    navigateToGoodreadsImportScreen: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Each tapped book is passed unchanged to bookClicked.
        InProgressBooksCard(
            bookList = homeScreenState.books,
            emptyText = stringResource(FieldRegistry.inProgressBooksTitle.resourceId),
            onBookClick = { book ->
                bookClicked(book)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        )

        // The fade and scale both wait 90 ms and then run for 220 ms, so the card is fully shown
        // about 310 ms after the flag turns true, growing from 92% to full size. No exit is given,
        // so AnimatedVisibility's default exit is used when the prompt is hidden.
        AnimatedVisibility(
            visible = homeScreenState.showGoodreadsPrompt,
            enter = fadeIn(animationSpec = tween(220, delayMillis = 90)) +
                    scaleIn(animationSpec = tween(220, delayMillis = 90), initialScale = 0.92f)
        ) {
            GoodreadsPromptCard(
                modifier = Modifier.padding(top = 24.dp),
                onClick = { navigateToGoodreadsImportScreen() },
                onDismiss = { dismissGoodreadsPrompt() }
            )
        }

        // Year.now() uses the system clock and default time zone and is read again on each
        // recomposition. Retrying here opens the yearly books screen rather than reloading in
        // place.
        YearlyGoalCard(
            containerModifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            goalProgress = homeScreenState.goalProgress,
            year = Year.now().value,
            onRetry = navigateToYearlyBooksScreen
        )
        // Leaves 24 dp below the last card so it does not end flush with the bottom of the scroll
        // area.
        SpacerDp(24.dp)
    }
}
