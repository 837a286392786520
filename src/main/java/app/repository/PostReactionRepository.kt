/*
 * Reads, adds and removes the current user's emoji reactions in the post_reactions table through
 * the Supabase Postgrest client. Each method first asks AccountManager for the user id, so the
 * rows read or deleted are limited to that user. Any exception is logged with Napier, recorded in
 * Crashlytics and returned as FetchResult.ErrorResult instead of being thrown, so callers branch
 * on the result type.
 */
package app.repository

import app.account.AccountManager
import app.account.FetchResult
import com.dradedex.bookbuddy.model.PostReaction
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.crashlytics.crashlytics
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from

class PostReactionRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * Both filters must hold: for posts A and B it returns only this user's reactions on A and B,
     * never other users' reactions on them.
     */
    suspend fun getPostReactions(postIds: List<String>): FetchResult<List<PostReaction>> {
        try {
            val userUuid = authRepository.getCurrentUserIdOrBlank()
            val reactions: List<PostReaction> = supabaseClient.from("post_reactions").select {
                filter {
                    and {
                        isIn("post_id", postIds)
                        eq("user_id", userUuid)
                    }
                }
            }.decodeList<PostReaction>()

            return FetchResult.SuccessResult(reactions)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    suspend fun addPostReaction(postId: String, emoji: String, posterId: String): FetchResult<Unit> {
        try {
            val userUuid = authRepository.getCurrentUserIdOrBlank()

            // posterId is saved on the row next to the reacting user's id, and insert gets a
            // one-element list holding the new reaction.
            val values = listOf(
                PostReaction(
                    postId = postId,
                    userId = userUuid,
                    emoji = emoji,
                    posterId = posterId
                )
            )
            supabaseClient.from("post_reactions").insert(values)

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * The filter matches on user and post only, not emoji, so every reaction this user left on
     * postId is deleted.
     */
    suspend fun removePostReaction(postId: String): FetchResult<Unit> {
        try {
            val userUuid = authRepository.getCurrentUserIdOrBlank()
            supabaseClient.from("post_reactions").delete {
                filter {
                    and {
                        eq("user_id", userUuid)
                        eq("post_id", postId)
                    }
                }
            }

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }
}
