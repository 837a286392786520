/*
 * Holds the search box text, the outcome of the latest search and the query that produced it, all
 * starting empty.
 */
package app.search

import com.dradedex.bookbuddy.model.User

data class SearchScreenState(
    val searchBoxText: String = "",
    val searchResults: SearchResult<List<User>> = SearchResult.Empty,
    val lastQuery: String = "",
) {
    override fun toString(): String {
        return "SearchUserScreenState(searchBoxText=$searchBoxText, searchResults=$searchResults, lastQuery=$lastQuery)"
    }
}
