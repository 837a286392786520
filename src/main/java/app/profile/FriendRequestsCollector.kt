/*
 * Turns each friend-request fetch result into the friend request count shown on the profile
 * screen, using the caller's state updater.
 */
package app.profile

import app.account.FetchResult
import com.dradedex.bookbuddy.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class FriendRequestsCollector(
    private val updateState: ((ProfileScreenState) -> ProfileScreenState) -> Unit,
) : FlowCollector<FetchResult<List<User>>> {
    override suspend fun emit(value: FetchResult<List<User>>) {
        // Only a success handler is given, so the count is the size of the list.
        value.execute(onSuccess = { data ->
            updateState { it.copy(friendRequestCount = data.size) }
        })
    }
}
