package search

import logging.Logger
import app.account.OpenLibraryFacade
import app.repository.SupabaseBookRepository
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchBookViewModel(
    private val openLibraryRepository: OpenLibraryFacade,
    private val userBooksRepository: SupabaseBookRepository
) : ViewModel() {

    private val uiStateFlow: MutableStateFlow<SearchBookScreenState> =
        MutableStateFlow(SearchBookScreenState())

    /**
     * State for the search screen
     *
     * @see search.SearchBookScreenState
     */
    val state = uiStateFlow.stateIn(
        viewModelScope.coroutineScope,
        SharingStarted.WhileSubscribed(),
        SearchBookScreenState()
    )

    /**
     * The number of results to load per page
     */
    private val pageSize = 10

    /**
     * The next page of search results to load
     */
    private var currentPage = 1


    /**
     * Fetch and store the average rating for every book in [bookIds] that
     * doesn't already have an entry in the ratings map.
     */
    private suspend fun loadMissingRatings(bookIds: List<String>) {
        val current = uiStateFlow.value
        // Ratings are fetched one after another into this copy and published in a single update.
        val updated = HashMap(current.ratingsMap)
        bookIds.forEach { bookId ->
            if (!current.ratingsMap.containsKey(bookId)) {
                userBooksRepository.getAverageRating(bookId).execute(
                    onSuccess = { rating -> updated[bookId] = rating }
                )
            }
        }
        uiStateFlow.update { it.copy(ratingsMap = it.ratingsMap + updated) }
    }

    /**
     * Search for a book with the given query
     *
     * @param query The query to search for
     */
    fun search(query: String) {
        viewModelScope.coroutineScope.launch {
            val currentState = uiStateFlow.value
            val trimmed = query.trim()
            Logger.log("Searching for $trimmed")
            // A new trimmed query, or any call after an error, restarts at page one; repeating the
            // same query fetches the next page.
            if (trimmed != currentState.lastQuery || currentState.isError) {
                currentPage = 1
                uiStateFlow.update {
                    it.copy(
                        searchResults = emptyList(),
                        loading = true,
                        lastQuery = trimmed,
                        isError = false
                    )
                }
            }
            val result = openLibraryRepository.searchBooks(trimmed,pageSize,currentPage)
            result.execute(
                onSuccess = { searchResponse ->
                    viewModelScope.coroutineScope.launch {
                        // A reply to a query that a newer one has replaced is dropped.
                        if (trimmed != uiStateFlow.value.lastQuery) return@launch
                        val newResults = searchResponse.docs
                        // Index just past this page, for example start 10 plus 10 docs gives 20.
                        // Paging stops at numFound or at 50 results.
                        val endIndex = searchResponse.start + newResults.size
                        // The page advances only on success, so a failed request retries the same
                        // page.
                        currentPage++
                        uiStateFlow.update {
                            it.copy(
                                searchResults = it.searchResults + newResults,
                                moreToLoad = endIndex < searchResponse.numFound && endIndex < 50,
                                loading = false,
                                numFound = searchResponse.numFound
                            )
                        }
                        // Only this page's docs are checked; books already rated are skipped.
                        loadMissingRatings(searchResponse.docs.map { doc -> doc.key })
                    }
                },
                onError = {
                    uiStateFlow.update {
                        // The error flag makes the next search start again from page one.
                        it.copy(isError = true, loading = false)
                    }
                }
            )
        }
    }

    /**
     * Update the query text
     */
    fun updateQueryText(query: String) {
        uiStateFlow.update {
            it.copy(queryText = query)
        }
    }
}
