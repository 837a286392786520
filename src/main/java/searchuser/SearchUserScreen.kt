/*
 * Renders a user search screen: an app bar with back navigation, a pill-shaped search bar bound to
 * state.searchBoxText, and the results of state.searchResults below it. The screen holds no query
 * or results of its own. Each edit goes out through onSearchTextChanged, and a submit hides the
 * keyboard before calling onSearchButtonClicked. SearchScreenResults picks a view for each
 * SearchResult variant and animates between them, showing each user as a UserCard whose click
 * calls onUserClicked. The search bar asks for focus once, when the screen first enters
 * composition.
 */
package searchuser

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.FieldRegistry
import app.extensions.quantityStringResource
import app.core.clearFocusOnKeyboardDismiss
import app.search.SearchResult
import app.search.SearchScreenState
import app.ui.components.LunaAppBar
import app.ui.components.LunaLoadingScreen
import app.ui.components.ProfileImage
import com.dradedex.bookbuddy.model.User

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchUserScreen(
    state: SearchScreenState,
    onSearchTextChanged: (String) -> Unit,
    onSearchButtonClicked: (String) -> Unit,
    onUserClicked: (User) -> Unit,
    navigateUp: () -> Unit
) {
    // Remembered so the same requester survives recomposition; it only works once the
    // focusRequester modifier below has attached it to the search bar.
    val focusRequester = remember { FocusRequester() }
    // Can be null when no software keyboard controller is available, which is why onSearch calls
    // hide through a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    // Created outside AnimatedContent, so the scroll position outlives the content swaps that
    // happen each time the result changes.
    val listState = rememberLazyListState()
    // Keyed on Unit, so it runs once on entering composition, not on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Column {
        LunaAppBar(
            icon = Icons.AutoMirrored.Default.ArrowBack,
            title = stringResource(FieldRegistry.searchUsersTitle.resourceId),
            navigateUp = navigateUp
        )
        // Passing active = false with a no-op onActiveChange keeps the bar permanently collapsed,
        // so its expanded content lambda is left empty.
        SearchBar(
            query = state.searchBoxText,
            onQueryChange = onSearchTextChanged,
            onSearch = {
                keyboard?.hide()
                onSearchButtonClicked(it)
            },
            active = false,
            onActiveChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester)
                .clearFocusOnKeyboardDismiss(),
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null)
            },
            trailingIcon = {
                Icon(Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Clearing goes through the same callback as typing, so the caller's state
                        // sees an empty query. Focus is then requested again so the user can keep
                        // typing.
                        onSearchTextChanged("")
                        focusRequester.requestFocus()
                    })
            },
            shape = RoundedCornerShape(50)
        ) {}
        SearchScreenResults(
            listState,
            state.searchResults,
            onUserClicked,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp))
    }
}

/**
 * Animates whenever the result value changes. A Success with no users shows an empty-results
 * message, and one with users shows a count header followed by one row per user. Loading shows the
 * shared loading screen, and any other variant renders nothing.
 */
@Composable
private fun SearchScreenResults(
    listState: LazyListState,
    result: SearchResult<List<User>>,
    onUserClicked: (User) -> Unit,
    modifier: Modifier = Modifier
) {
    AnimatedContent(result, label = "search state") { target ->
        when (target) {
            is SearchResult.Success<List<User>> -> {
                // An empty success gets a text message instead of an empty list, so a finished
                // search with no matches is told apart from the blank non-success state.
                if (target.data.isEmpty()) {
                    Text(
                        stringResource(FieldRegistry.emptyResultsDescriptor.resourceId),
                        modifier = modifier
                    )
                } else {
                    LazyColumn(state = listState, modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        if (target.data.isNotEmpty()) {
                            item {
                                // The size is passed twice, once to choose the plural form and
                                // once as the value shown; for 3 users the plural form for 3 is
                                // shown with 3 in it.
                                Text(
                                    quantityStringResource(
                                        FieldRegistry.resultCountPlurals.resourceId,
                                        target.data.size,
                                        target.data.size
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(bottom = 4.dp)
                                )
                            }
                        }
                        // With no key, rows are identified by their position, so per-row state
                        // follows the index rather than the user.
                        items(target.data, key = null) {
                            // The click modifier is applied to the card's whole Row, so a tap
                            // anywhere on the row reports that user.
                            UserCard(user = it, modifier = Modifier.clickable { onUserClicked(it) })
                        }
                    }
                }
            }

            is SearchResult.Loading -> LunaLoadingScreen()
            else -> {}
        }
    }
}

/**
 * Lays out one user as a row: the profile image, a fixed 16dp gap, then the display name above the
 * italic username.
 */
@Composable
fun UserCard(user: User, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        ProfileImage(user.profileImage)
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column all the width left after the image and the gap;
        // maxLines = 1 keeps long names from growing the row.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(user.displayName, fontSize = 22.sp, maxLines = 1)
            Text(user.username, fontSize = 14.sp, fontStyle = FontStyle.Italic, maxLines = 1)
        }

    }
}
