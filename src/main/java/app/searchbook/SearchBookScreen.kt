/*
 * Renders a book search screen: a search field, a list of result cards with covers, and a paywall
 * shown in place of the list when the state reports an error. SearchBookScreen reads everything
 * from SearchBookScreenState and sends user actions back through callbacks, so it holds no search
 * data itself. Submitting the field, or scrolling to the end of a list that has more to load,
 * calls fetchResults, and the updated state brings back the new results, loading flag and counts.
 * SearchScreenResults lays out a count header, one SearchResultCard per document and a trailing
 * spinner.
 */
package app.searchbook

import app.extensions.FieldRegistry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.clearFocusOnKeyboardDismiss
import app.extensions.LunaPlusPaywall
import search.SearchBookScreenState
import app.ui.components.LunaAppBar
import app.ui.components.LunaCard
import app.extensions.isLastPageOnPage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarConfig
import com.gowtham.ratingbar.RatingBarStyle
import com.dradedex.bookbuddy.model.BookRating
import com.dradedex.bookbuddy.model.SearchDoc

/**
 * Stateless entry point whose output depends on the state passed in. The text box shows
 * state.queryText, while paging, the paywall retries and the results header use state.lastQuery.
 * These are separate fields, so typing alone does not change what gets fetched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBookScreen(
    state: SearchBookScreenState,
    fetchResults: (query: String) -> Unit,
    onQueryTextChanged: (String) -> Unit,
    navigateUp: () -> Unit,
    navigateToBookDetails: (SearchDoc) -> Unit,
    modifier: Modifier = Modifier,
) {
    val requester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val listState = rememberLazyListState()
    val query = state.lastQuery
    val searchResults = state.searchResults
    val loading = state.loading
    val isError = state.isError
    // Paging needs a first page to exist. If moreToLoad is true but searchResults is empty, this
    // is false and no scroll-triggered fetch can happen before the first search.
    val isEnabled = state.moreToLoad && searchResults.isNotEmpty()

    // Keyed on Unit, so focus is requested once when the screen first enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { requester.requestFocus() }
    // The key is the combined boolean, so the collector is cancelled and restarted only when that
    // condition flips. snapshotFlow emits only when the read value changes, so a fetch fires when
    // the end is first reached, not on every scroll frame spent there.
    LaunchedEffect(isEnabled && query.isNotEmpty()) {
        // Loads the next page once the list has been scrolled to its end
        snapshotFlow { listState.isLastPageOnPage() }
            .collect { isAtEnd ->
                if (isEnabled && isAtEnd && query.isNotEmpty()) {
                    fetchResults(query)
                }
            }
    }

    Column(modifier = modifier.fillMaxSize()) {
        LunaAppBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = stringResource(FieldRegistry.search_books.resourceId),
            navigateUp = navigateUp,
        )
        // active is fixed to false and onActiveChange ignores changes, so the bar never expands
        // and its empty content lambda is never shown. Only the input field is used.
        SearchBar(
            query = state.queryText,
            onQueryChange = onQueryTextChanged,
            onSearch = {
                keyboardController?.hide()
                fetchResults(it)
            },
            active = false,
            onActiveChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .focusRequester(requester)
                .clearFocusOnKeyboardDismiss(),
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = {
                Icon(
                    Icons.Outlined.Clear,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Clears only the displayed text through the change callback and keeps the
                        // field focused. lastQuery and the current results stay as they are until
                        // a new search is submitted.
                        onQueryTextChanged("")
                        requester.requestFocus()
                    },
                )
            },
            shape = RoundedCornerShape(50),
        ) {}

        // On error, the paywall replaces the results list entirely. Both the purchase and dismiss
        // callbacks retry with the last submitted query.
        if (isError) {
            LunaPlusPaywall(
                onPurchased = { fetchResults(query) },
                onDismiss = { fetchResults(query) },
            )
        } else {
            SearchScreenResults(
                listState = listState,
                canLoadMore = isEnabled,
                queryText = query,
                loading = loading,
                numFound = state.numFound,
                searchResults = searchResults,
                ratingsMap = state.ratingsMap,
                onItemClick = navigateToBookDetails,
            )
        }
    }
}

/**
 * One clickable card for a search document: the cover on the left, then the title, first author,
 * optional rating row and optional page count stacked in a column of fixed height.
 */
@Composable
private fun SearchResultCard(
    doc: SearchDoc,
    rating: BookRating,
    onClick: (SearchDoc) -> Unit,
) {
    LunaCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        onClick = { onClick(doc) },
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // The cover URL is built from doc.coverI. The same drawable is used while loading and
            // when loading fails, so the image slot is never left blank.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data("https://covers.openlibrary.org/b/id/${doc.coverI}-M.jpg?default=false")
                    .crossfade(true)
                    .placeholder(2131165271)
                    .error(2131165271)
                    .build(),
            )
            Image(
                painter = painter,
                contentDescription = stringResource(FieldRegistry.book_cover.resourceId, doc.title),
                modifier = Modifier
                    .height(150.dp)
                    .width(100.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            // The fixed 150dp height matches the cover, which lets the weighted spacer below push
            // the page count to the bottom edge.
            Column(
                Modifier
                    .padding(start = 12.dp)
                    .height(150.dp),
            ) {
                Text(
                    text = doc.title,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // An empty author list falls back to a localized placeholder string instead of
                // showing blank text.
                Text(
                    text = doc.authorName.firstOrNull() ?: stringResource(FieldRegistry.unknown_author.resourceId),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Serif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The stars and count appear only when at least one rating exists. A missing map
                // entry becomes BookRating(), which is hidden here whenever its totalRatings is
                // not above zero.
                AnimatedVisibility(visible = rating.totalRatings > 0) {
                    Row(modifier = Modifier.padding(top = 8.dp)) {
                        // isIndicator makes the stars display-only, which is why both change
                        // callbacks are empty.
                        RatingBar(
                            value = rating.rating,
                            config = RatingBarConfig()
                                .isIndicator(true)
                                .style(RatingBarStyle.HighLighted)
                                .activeColor(MaterialTheme.colorScheme.primary)
                                .inactiveColor(MaterialTheme.colorScheme.surfaceVariant)
                                .size(16.dp),
                            onValueChange = {},
                            onRatingChanged = {},
                        )
                        Text(
                            text = "(${rating.totalRatings})",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .align(Alignment.CenterVertically),
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
                // Takes up all remaining height in the column so the page row sits at the bottom.
                // Without it the row would follow directly under the title and author.
                Spacer(Modifier.weight(1f))
                val pages = doc.numberOfPagesMedian
                // A null page count counts as 0, so both null and non-positive values hide the
                // row.
                if ((pages ?: 0) > 0) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Filled.Book,
                            contentDescription = stringResource(FieldRegistry.pages.resourceId),
                            modifier = Modifier.size(14.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Text(
                            text = stringResource(FieldRegistry.pages_count.resourceId, pages ?: 0),
                            modifier = Modifier.padding(start = 4.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.Serif,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Extension on ColumnScope so the no-results text can use align to centre itself in the parent
 * column.
 */
@Composable
private fun ColumnScope.SearchScreenResults(
    listState: LazyListState,
    canLoadMore: Boolean,
    queryText: String,
    loading: Boolean,
    numFound: Int,
    searchResults: List<SearchDoc>,
    ratingsMap: Map<String, BookRating>,
    onItemClick: (SearchDoc) -> Unit,
) {
    // Shown only after a query has been submitted, nothing came back and no request is pending, so
    // the message does not flash during the first load.
    if (queryText != "" && searchResults.isEmpty() && !loading) {
        Text(
            text = stringResource(FieldRegistry.no_results.resourceId),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
        )
    }
    LazyColumn(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
        state = listState,
    ) {
        if (queryText != "" && searchResults.isNotEmpty()) {
            item {
                val totalResults = numFound
                Text(
                    text = stringResource(FieldRegistry.results_count.resourceId, kotlin.math.min(totalResults, 50)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(bottom = 4.dp),
                )
            }
        }

        // Ratings are looked up by doc.key. Documents without an entry get a default BookRating,
        // whose row stays hidden unless its totalRatings is above zero.
        items(searchResults) { doc ->
            SearchResultCard(
                doc = doc,
                rating = ratingsMap[doc.key] ?: BookRating(),
                onClick = onItemClick,
            )
        }

        // The spinner is the last list item, so it shows under existing results while paging and
        // alone at the top during a first load.
        if (canLoadMore || loading) item { CircularProgressIndicator() }
    }
}
