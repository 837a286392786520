package app.account

/** Calls [onSuccess] with both data values if both results succeeded, otherwise [onError]. */
suspend fun handleBothResults(
  result1: FetchResult,
  result2: FetchResult,
  onSuccess: suspend (Any?, Any?) -> Unit,
  onError: () -> Unit
) {
  // A Loading result counts as failure, so onError fires while either fetch is still pending.
  if (result1 is FetchResult.Success && result2 is FetchResult.Success) {
    onSuccess(result1.data, result2.data)
  } else {
    onError()
  }
}

/** Calls [onSuccess] with all three data values if all results succeeded, otherwise [onError]. */
fun handleAllResults(
  result1: FetchResult,
  result2: FetchResult,
  result3: FetchResult,
  onSuccess: (Any?, Any?, Any?) -> Unit,
  onError: () -> Unit = {}
) {
  // As with two results, any Loading or Error result gives onError, which receives no cause.
  if (result1 is FetchResult.Success &&
    result2 is FetchResult.Success &&
    result3 is FetchResult.Success
  ) {
    onSuccess(result1.data, result2.data, result3.data)
  } else {
    onError()
  }
}
