/*
 * Manages friend requests and friendships for the signed-in user by reading and writing the
 * Supabase tables friend_requests and friendships. Each mutating method looks up the current user
 * id, runs its table writes in order, and only after they succeed pushes a new FriendStatus into
 * one shared state flow, which getFriendState exposes to observers. Failures are caught, logged
 * through Napier and Crashlytics, and returned as FetchResult.ErrorResult instead of thrown.
 * observeFriendRequests builds a realtime flow of pending requests on a caller-supplied channel,
 * then subscribes that channel and maps each request to its sender's User.
 */
package app.repository

import app.account.AccountManager
import app.account.FetchResult
import app.friendstatus.FriendStatus
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.dradedex.bookbuddy.model.FriendRequest
import com.dradedex.bookbuddy.model.Friendship
import com.dradedex.bookbuddy.model.User
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.filter.FilterOperation
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PrimaryKey
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.postgresListDataFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FriendshipRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager,
    private val usersRepository: UsersRepository
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * Holds one friend status shared by every method here; it starts at NOT_FRIENDS and is not
     * tied to a particular other user id, so it reflects the most recent successful action.
     */
    private val friendStateFlow = MutableStateFlow(FriendStatus.NOT_FRIENDS)

    /**
     * Accepts a request sent to the current user: inserts the friendship with the current user as
     * user1, then deletes the matching pending request.
     */
    suspend fun addFriend(requestedUserId: String): FetchResult<Unit> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()

            supabaseClient.from("friendships").insert(
                listOf(
                    Friendship(
                        user1 = currentUserId,
                        user2 = requestedUserId
                    )
                )
            )

            // Runs only after the insert succeeds; if this delete throws, the friendship row
            // stays, but the method returns an error and the state is not set to FRIENDS.
            supabaseClient.from("friend_requests").delete {
                filter {
                    and {
                        // The current user is the requestee here, the reverse of
                        // cancelFriendRequest, because the request being accepted was sent by the
                        // other user.
                        eq("requestee_user_id", currentUserId)
                        eq("requesting_user_id", requestedUserId)
                    }
                }
            }

            friendStateFlow.emit(FriendStatus.FRIENDS)
            FetchResult.SuccessResult(Unit)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Withdraws a request the current user sent, so the requested user is the requestee and the
     * current user the requester.
     */
    suspend fun cancelFriendRequest(requestedUserId: String): FetchResult<Unit> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()

            supabaseClient.postgrest.from("friend_requests").delete {
                filter {
                    and {
                        eq("requestee_user_id", requestedUserId)
                        eq("requesting_user_id", currentUserId)
                    }
                }
            }

            friendStateFlow.emit(FriendStatus.NOT_FRIENDS)
            FetchResult.SuccessResult(Unit)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Counts pending requests addressed to the given user by asking the server for an exact row
     * count instead of fetching the rows.
     */
    suspend fun getRequestCount(requestedUserId: String): FetchResult<Int> =
        try {
            val response = supabaseClient.from("friend_requests").select {
                count(Count.EXACT)
                filter {
                    eq("requestee_user_id", requestedUserId)
                }
            }

            // A missing count falls back to 0, so the caller gets SuccessResult(0) rather than an
            // error when the response carries no count.
            FetchResult.SuccessResult(response.countOrNull()?.toInt() ?: 0)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }

    fun getFriendState(): StateFlow<FriendStatus> = friendStateFlow

    // Emits the users who have sent the current user a friend request, kept up to date over realtime
    suspend fun observeFriendRequests(
        channel: RealtimeChannel
    ): Flow<FetchResult<List<User>>> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()

            // The flow keeps the full list of friend_requests rows whose requestee is the current
            // user, keyed by id, so realtime inserts and deletes update that list.
            val friendRequestsFlow = channel.postgresListDataFlow<FriendRequest>(
                schema = "public",
                table = "friend_requests",
                filter = FilterOperation(
                    "requestee_user_id",
                    FilterOperator.EQ,
                    currentUserId
                ),
                primaryKey = PrimaryKey("id") { it.id }
            )

            val usersFlow = friendRequestsFlow.map { friendRequests ->
                try {
                    // Each sender is loaded one at a time; senders whose lookup fails are dropped,
                    // so three requests with one failed lookup yield a list of two users.
                    val users = friendRequests.map { friendRequest ->
                        usersRepository.getUser(friendRequest.requestingUserId)
                    }.filterIsInstance<FetchResult.SuccessResult<User>>()
                        .map { it.data }

                    FetchResult.SuccessResult(users)
                } catch (e: Exception) {
                    Napier.e(e.message.toString(), e)
                    Firebase.crashlytics.recordException(e)
                    FetchResult.ErrorResult(e)
                }
            }

            // The channel is subscribed only after the data flow is set up on it, and this call
            // waits until the subscription completes before returning the flow.
            channel.subscribe(blockUntilSubscribed = true)
            usersFlow
        } catch (e: Exception) {
            // Any failure while setting up or subscribing produces a flow with a single error
            // value and no further emissions.
            flowOf(FetchResult.ErrorResult())
        }
    }

    /**
     * Declines a request sent to the current user by deleting only that pending row; no friendship
     * is created.
     */
    suspend fun rejectFriendRequest(requestingUserId: String): FetchResult<Unit> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()

            supabaseClient
                .from("friend_requests").delete {
                    filter {
                        and {
                            eq("requestee_user_id", currentUserId)
                            eq("requesting_user_id", requestingUserId)
                        }
                    }
                }
            friendStateFlow.emit(FriendStatus.NOT_FRIENDS)
            FetchResult.SuccessResult(Unit)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Friendships are stored once with either user in user1, so both orderings are matched: a row
     * (user1 = A, user2 = B) is removed whether A or B calls this.
     */
    suspend fun removeFriend(friendUserId: String): FetchResult<Unit> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()

            supabaseClient
                .postgrest.from("friendships").delete{
                    // Asks the delete to return the removed rows; the result is not read here.
                    select()
                    filter {
                        or {
                            and {
                                eq("user1", currentUserId)
                                eq("user2", friendUserId)
                            }
                            and {
                                eq("user1", friendUserId)
                                eq("user2", currentUserId)
                            }
                        }
                    }
                }

            friendStateFlow.emit(FriendStatus.NOT_FRIENDS)
            FetchResult.SuccessResult(Unit)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Stores a new request from the current user to the requested user and moves the shared state
     * to PENDING_FRIEND_REQUEST_SENT.
     */
    suspend fun sendFriendRequest(requestedUserId: String): FetchResult<Unit> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()

            supabaseClient.postgrest.from("friend_requests").insert(
                listOf(
                    FriendRequest(
                        requestingUserId = currentUserId,
                        requesteeUserId = requestedUserId
                    )
                )
            )

            friendStateFlow.emit(FriendStatus.PENDING_FRIEND_REQUEST_SENT)
            FetchResult.SuccessResult(Unit)

        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

}
