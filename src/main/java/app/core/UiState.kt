package app.core

sealed class UiState {
    data object Loading : UiState()
    /**
     * data is untyped, so readers must cast it themselves.
     */
    data class Success(val data: Any?) : UiState()
    data class Error(val message: String? = null, val throwable: Throwable? = null) : UiState()
}
