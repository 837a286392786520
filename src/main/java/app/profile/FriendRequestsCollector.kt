package app.profile

import app.account.FetchResult
import kotlinx.coroutines.flow.FlowCollector

internal class FriendRequestsCollector(
    private val updateState: ((ProfileScreenState) -> ProfileScreenState) -> Unit,
) : FlowCollector<FetchResult<List<FriendRequest>>> {
    override suspend fun emit(value: FetchResult<List<FriendRequest>>) {
        // Only successful results change the count; failures keep the last known value.
        value.onSuccess({ data ->
            updateState { it.copy(friendRequestCount = data.size) }
        })
    }
}
