package app.account

/** Joins fetch results: the data of all of them when all succeeded, otherwise an error. */
object ResultCombiner {
  /** Calls [onSuccess] with both data values if both results succeeded, otherwise [onError]. */
  suspend fun <A, B> combineSuspend(
    result1: FetchResult<A>,
    result2: FetchResult<B>,
    onSuccess: suspend (A, B) -> Unit,
    onError: () -> Unit = {}
  ) {
    // A Loading result counts as failure, so onError fires while either fetch is still pending.
    if (result1 is FetchResult.SuccessResult && result2 is FetchResult.SuccessResult) {
      onSuccess(result1.data, result2.data)
    } else {
      onError()
    }
  }

  /** Calls [onSuccess] with all three data values if all results succeeded, otherwise [onError]. */
  fun <A, B, C> combine(
    result1: FetchResult<A>,
    result2: FetchResult<B>,
    result3: FetchResult<C>,
    onError: () -> Unit = {},
    onSuccess: (A, B, C) -> Unit
  ) {
    // As with two results, any Loading or Error result gives onError, which receives no cause.
    if (result1 is FetchResult.SuccessResult &&
      result2 is FetchResult.SuccessResult &&
      result3 is FetchResult.SuccessResult
    ) {
      onSuccess(result1.data, result2.data, result3.data)
    } else {
      onError()
    }
  }
}
