/*
 * Reads and updates user and friendship rows in the Postgrest tables users, friendships and
 * friend_requests, and turns each outcome into a FetchResult so callers branch on success or error
 * instead of catching. A friendships row holds a pair in user1 and user2 with either member in
 * either column, so lookups OR both columns and then take the other member's id. The current
 * user's id comes from the AccountManager passed in, which is also handed to BaseRepository. The
 * methods keep no mutable state of their own, so they can be called in any order.
 */
package app.repository

import app.account.AccountManager
import app.account.FetchResult
import app.friendstatus.FriendStatus
import logging.Logger
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.dradedex.bookbuddy.model.FriendRequest
import com.dradedex.bookbuddy.model.Friendship
import com.dradedex.bookbuddy.model.User
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.exceptions.HttpRequestException
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.filter.TextSearchType

/**
 * Every method catches any exception, logs it, records it in Crashlytics and returns ErrorResult
 * instead of throwing.
 */
class UsersRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * Counts friendship rows where the user appears on either side. Each matching row counts once,
     * so rows (A,B) and (C,A) give A a count of 2.
     */
    suspend fun countFriendships(userId: String): FetchResult<Int> {
        return try {
            val response = supabaseClient.postgrest.from("friendships").select {
                // Count.EXACT asks the server for an exact count of the matching rows.
                count(Count.EXACT)
                filter {
                    or {
                        eq("user1", userId)
                        eq("user2", userId)
                    }
                }
            }
            // A response without a count is reported as zero friendships.
            FetchResult.SuccessResult(response.countOrNull()?.toInt() ?: 0)
        } catch (e: Exception) {
            // When the exception has no message, toString on the null message logs the text "null"
            // instead of failing.
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Returns the current user's friend ids by taking the other column of each row. For user A,
     * rows (A,B) and (C,A) give [B, C].
     */
    suspend fun getFriends(): FetchResult<List<String>> {
        return try {
            val response = supabaseClient.from("friendships").select {
                filter {
                    or {
                        eq("user1", authRepository.getCurrentUserIdOrBlank())
                        eq("user2", authRepository.getCurrentUserIdOrBlank())
                    }
                }
            }.decodeList<Friendship>()
                .map { friendship ->
                    if (friendship.user1 == authRepository.getCurrentUserIdOrBlank()) friendship.user2 else friendship.user1
                }
            FetchResult.SuccessResult(response)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * The friendships query only checks whether a row exists, so firstOrNull is enough. The
     * friend_requests rows are all kept so both directions can be tested. The two queries run one
     * after the other, and a failure in either gives ErrorResult with no partial status.
     */
    suspend fun getFriendshipStatus(otherUserId: String): FetchResult<FriendStatus> {
        return try {
            // Read once so both queries and the status check use the same id.
            val myUserId = authRepository.getCurrentUserIdOrBlank()
            val friendships = supabaseClient.from("friendships").select {
                filter {
                    or {
                        and {
                            eq("user1", myUserId)
                            eq("user2", otherUserId)
                        }
                        and {
                            eq("user1", otherUserId)
                            eq("user2", myUserId)
                        }
                    }
                }
            }.decodeList<Friendship>().firstOrNull()

            // The filter matches a request in either direction between the two users.
            val friendRequests = supabaseClient.from("friend_requests").select {
                filter {
                    or {
                        and {
                            eq("requesting_user_id", myUserId)
                            eq("requestee_user_id", otherUserId)
                        }
                        and {
                            eq("requesting_user_id", otherUserId)
                            eq("requestee_user_id", myUserId)
                        }
                    }
                }
            }.decodeList<FriendRequest>()

            // Pending requests win over an existing friendship. A sent request wins over a
            // received one when rows exist in both directions.
            val status = when {
                friendRequests.any { it.requestingUserId == myUserId } -> FriendStatus.PENDING_FRIEND_REQUEST_SENT
                friendRequests.any { it.requesteeUserId == myUserId } -> FriendStatus.PENDING_FRIEND_REQUEST_RECEIVED
                friendships != null -> FriendStatus.FRIENDS
                else -> FriendStatus.NOT_FRIENDS
            }

            FetchResult.SuccessResult(status)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Works like getFriends but for any user id, and resolves the ids to full User rows with a
     * second query.
     */
    suspend fun getFriendsOfUser(userId: String): FetchResult<List<User>> {
        return try {
            // For user A, rows (A,B) and (B... no: rows (A,B) and (C,A) give the ids [B, C].
            val userIds = supabaseClient.from("friendships")
                .select {
                    filter {
                        or {
                            eq("user1", userId)
                            eq("user2", userId)
                        }
                    }
                }
                .decodeList<Friendship>()
                .map { friendship ->
                    if (friendship.user1 == userId) friendship.user2 else friendship.user1
                }
            // Fetches every users row whose id is in the list built above.
            val friends = supabaseClient.from("users")
                .select {
                    filter {
                        isIn("id", userIds)
                    }
                }
                .decodeList<User>()
            FetchResult.SuccessResult(friends)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun getUser(userId: String): FetchResult<User> {
        return try {
            val user = supabaseClient.postgrest.from("users").select {
                filter {
                    eq("id", userId)
                }
                // single() makes zero or several matching rows fail the request, which then ends
                // as ErrorResult.
                single()
            }.decodeAs<User>()
            FetchResult.SuccessResult(user)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Reads the migration flag for one user. With no matching row, first throws, and the catch
     * turns that into ErrorResult.
     */
    suspend fun hasUserMigrated(userId: String): FetchResult<Boolean> {
        return try {
            val hasMigrated = supabaseClient.from("users").select {
                filter {
                    eq("id", userId)
                }
            }.decodeList<User>().first().hasMigrated
            FetchResult.SuccessResult(hasMigrated)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Matches users whose display name or username contains the query as a phrase. For example,
     * the query jane doe is sent as 'jane doe' to both columns.
     */
    suspend fun searchUsers(query: String): FetchResult<List<User>> {
        return try {
            val searchResults = supabaseClient.from("users")
                .select {
                    filter {
                        or {
                            // The quotes keep the whole query as one phrase for the phrase search.
                            // A match in either column is enough.
                            textSearch("display_name", "'" + query + "'", TextSearchType.PHRASETO)
                            textSearch("username", "'" + query + "'", TextSearchType.PHRASETO)
                        }
                    }
                    // Results are capped at 50 rows.
                    limit(50)
                }
                .decodeList<User>()
            FetchResult.SuccessResult(searchResults)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    /**
     * Writes only the hasMigrated column of the row whose id matches. An HttpRequestException is
     * caught inside and logged, while any other exception reaches the outer handler, which also
     * records it in Crashlytics.
     */
    suspend fun setUserHasMigrated(userId: String, hasMigrated: Boolean): FetchResult<Unit> {
        return try {
            // A failed HTTP request is logged and reported as an error.
            try {
                supabaseClient.from("users")
                    .update({
                        // Only this column is updated. The other fields of the row are left as
                        // they are.
                        User::hasMigrated setTo hasMigrated
                    })
                    {
                        filter {
                            eq("id", userId)
                        }
                    }
            } catch (e : HttpRequestException) {
                Logger.loge(msg = e.message.toString(), throwable = e)
                // The return leaves the whole method here, so it skips both the success result and
                // the outer handler.
                return FetchResult.ErrorResult(e)
            }
            FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Logger.loge(msg = e.message.toString(), throwable = e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }
}
