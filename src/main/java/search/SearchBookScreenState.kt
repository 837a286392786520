/*
 * Holds one snapshot of the book search screen, which is replaced through copy rather than changed
 * in place.
 */
package search

import com.dradedex.bookbuddy.model.BookRating
import com.dradedex.bookbuddy.model.SearchDoc

/**
 * lastQuery holds the trimmed query that was searched, queryText holds the raw typed text, and
 * ratingsMap is keyed by SearchDoc key.
 */
data class SearchBookScreenState(
    val queryText: String = "",
    val searchResults: List<SearchDoc> = emptyList(),
    val moreToLoad: Boolean = true,
    val loading: Boolean = false,
    val numFound: Int = 0,
    val lastQuery: String = "",
    val isError: Boolean = false,
    val ratingsMap: Map<String, BookRating> = mutableMapOf()
)
