/*
 * Reads feed posts by the current user and a list of friends from the feed_posts table. It returns
 * the 50 newest rows wrapped in FetchResult; failures are logged, sent to Crashlytics and returned
 * as ErrorResult.
 */
package app.repository

import app.account.AccountManager
import app.account.FetchResult
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.dradedex.bookbuddy.model.FeedPost
import com.dradedex.bookbuddy.model.PostType
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Order

class FeedRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {

    suspend fun fetchReviewedPosts(friendIds: List<String>): FetchResult<List<FeedPost>> {
        return try {
            val currentUserId = authRepository.getCurrentUserIdOrBlank()
            // The caller's own id is appended so their posts appear too, and duplicate ids do no
            // harm inside an IN filter.
            val allowedIds = friendIds + currentUserId

            val posts = supabaseClient.postgrest.from("feed_posts").select {
                filter {
                    isIn("user_id", allowedIds)
                    // Rows whose post_type equals BOOK_REVIEWED are left out.
                    neq("post_type", PostType.BOOK_REVIEWED)
                }
                order("timestamp", Order.DESCENDING)
                // With the descending timestamp order, only the 50 newest matching posts come
                // back.
                limit(50)
            }.decodeList<FeedPost>()
            FetchResult.SuccessResult(posts)
        } catch (e: Exception) {
            Napier.d(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }
}
