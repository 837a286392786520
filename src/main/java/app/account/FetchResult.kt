/*
 * Models a fetch outcome as success with data, error with an optional throwable, or loading. Each
 * case dispatches itself: execute runs only its own callback, and toUiState maps it to the
 * matching UiState. All callbacks default to no-ops, so callers pass only the ones they need.
 */
package app.account

import app.core.UiState

/** Mutually exclusive states of a db fetch response. */
sealed interface FetchResult<out T> {
  /**
   * True only for ErrorResult, so a loading result does not count as an error.
   */
  fun isError(): Boolean

  /** Convert to a util UI state. */
  fun toUiState(): UiState<T>

  /** Execute suspend [onSuccess] with fetched data, [onError] with error, [onLoading] */
  suspend fun execute(
    onSuccess: suspend (T) -> Unit = {},
    onError: (Throwable?) -> Unit = {},
    onLoading: () -> Unit = {}
  )

  data class SuccessResult<out T>(val data: T) : FetchResult<T> {
    override fun isError(): Boolean = false

    override suspend fun execute(
      onSuccess: suspend (T) -> Unit,
      onError: (Throwable?) -> Unit,
      onLoading: () -> Unit
    ) {
      onSuccess(data)
    }

    override fun toUiState(): UiState<T> = UiState.Success(data)
  }

  /**
   * Because T is declared out and this case uses Nothing, it can stand in for a FetchResult of any
   * T.
   */
  data class ErrorResult(val exception: Throwable? = null) : FetchResult<Nothing> {
    override fun isError(): Boolean = true

    override suspend fun execute(
      onSuccess: suspend (Nothing) -> Unit,
      onError: (Throwable?) -> Unit,
      onLoading: () -> Unit
    ) {
      onError(exception)
    }

    /**
     * The exception is not passed on, so every error gets the same fixed message.
     */
    override fun toUiState(): UiState<Nothing> = UiState.Error("An error occurred")
  }

  data object LoadingResult : FetchResult<Nothing> {
    override fun isError(): Boolean = false

    override suspend fun execute(
      onSuccess: suspend (Nothing) -> Unit,
      onError: (Throwable?) -> Unit,
      onLoading: () -> Unit
    ) {
      onLoading()
    }

    override fun toUiState(): UiState<Nothing> = UiState.Loading
  }
}
