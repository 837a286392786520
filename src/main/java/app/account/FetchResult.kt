package app.account

import app.core.UIState

/** Mutually exclusive states of a db fetch response. */
sealed interface FetchResult {
  val isError: Boolean

  /** Convert to a util UI state. */
  fun toUIState(): UIState

  /** Execute suspend [onSuccess] with fetched data, [onError] with error, [onLoading] */
  suspend fun execute(
    onSuccess: suspend (Any?) -> Unit = {},
    onError: (Throwable?) -> Unit = {},
    onLoading: () -> Unit = {}
  )

  data class Success(val data: Any?) : FetchResult {
    override val isError: Boolean = false

    override suspend fun execute(
      onSuccess: suspend (Any?) -> Unit,
      onError: (Throwable?) -> Unit,
      onLoading: () -> Unit
    ) {
      // Only onSuccess runs; the other callbacks are ignored for this state.
      onSuccess(data)
    }

    override fun toUIState(): UIState = UIState.Success(data)
  }

  data class Error(val exception: Throwable? = null) : FetchResult {
    override val isError: Boolean = true

    override suspend fun execute(
      onSuccess: suspend (Any?) -> Unit,
      onError: (Throwable?) -> Unit,
      onLoading: () -> Unit
    ) {
      onError(exception)
    }

    /**
     * The exception is not shown, so the UI always gets the same fixed text whatever the cause.
     */
    override fun toUIState(): UIState = UIState.Error("An error occurred")
  }

  data object Loading : FetchResult {
    /**
     * Loading is not an error either, so a false isError does not mean data is available.
     */
    override val isError: Boolean = false

    override suspend fun execute(
      onSuccess: suspend (Any?) -> Unit,
      onError: (Throwable?) -> Unit,
      onLoading: () -> Unit
    ) {
      onLoading()
    }

    override fun toUIState(): UIState = UIState.Loading
  }
}
