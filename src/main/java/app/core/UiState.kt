package app.core

sealed class UiState<out T> {
    data object Loading : UiState<Nothing>()
    /**
     * data is typed by the state, so readers need no cast.
     */
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String? = null, val throwable: Throwable? = null) : UiState<Nothing>()
}
