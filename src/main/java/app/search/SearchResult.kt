package app.search

/**
 * Closed set, so a when over it can cover every case without an else.
 */
sealed class SearchResult {

    /**
     * No results to display.
     */
    data object Empty : SearchResult()

    /**
     * Search is pending.
     */
    data object Loading : SearchResult()

    /**
     * Query was found and can be displayed.
     */
    data class Success(val data: Any?) : SearchResult()

    /**
     * Error during search
     */
    data class Error(val message: String?, val throwable: Throwable? = null) : SearchResult()

}
