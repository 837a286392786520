package app.search

/**
 * Closed set, so a when over it can cover every case without an else.
 */
sealed class SearchResult<out T> {

    /**
     * No results to display.
     */
    data object Empty : SearchResult<Nothing>()

    /**
     * Search is pending.
     */
    data object Loading : SearchResult<Nothing>()

    /**
     * Query was found and can be displayed.
     */
    data class Success<out T>(val data: T) : SearchResult<T>()

    /**
     * Error during search
     */
    data class Error(val message: String?, val throwable: Throwable? = null) : SearchResult<Nothing>()

}
