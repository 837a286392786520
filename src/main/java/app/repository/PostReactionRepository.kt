package app.repository

import app.account.AccountManager
import app.account.FetchResult
import com.dradedex.bookbuddy.model.PostReaction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlin.reflect.typeOf

class PostReactionRepository(
    private val supabaseClient: S7.a_2,
    private val authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * Returns the current user's reactions on any of the given posts; success carries a
     * List<PostReaction>.
     */
    suspend fun getPostReactions(postIds: List<String>): FetchResult {
        try {
            val userUuid = authRepository.getCurrentUserIdOrBlank()
            val postReactionTable = e8.e_2.b(supabaseClient).j("post_reactions")
            val columns = g8.a_2.a.a()

            val request = g8.e_2((postReactionTable.a().f() as e8.b_2.b_3).d())
            val filter = h8.c_2(request.f(), request.h(), false, 4, null)
            val prefix = buildString { }
            val andFilter = h8.c_2(filter.e(), null, true, 2, null)
            // Both conditions go into one group joined under "and", so a row must match a listed
            // post id and the current user id.
            andFilter.h("post_id", postIds)
            andFilter.a("user_id", userUuid)
            // Joins the grouped conditions into a single "and" expression
            val expression = "(" + andFilter.d().toList().joinToString(",") { entry ->
                entry.second.joinToString(",") { condition ->
                    val isGroup = condition.startsWith("(") && condition.endsWith(")")
                    "${entry.first}${if (isGroup) "" else "."}$condition"
                }
            } + ")"
            // Each condition is prefixed by its key and a dot, e.g. "user_id" with "eq.7" gives
            // "user_id.eq.7"; a parenthesised condition takes no dot. With no conditions the
            // result is "()" and nothing is added.
            if (expression != "()") {
                // When filter.i() is true, earlier "and" entries are kept after the new one;
                // otherwise they are replaced.
                val existing = (if (filter.i()) filter.f()[prefix + "and"] else null) ?: emptyList()
                filter.f()[prefix + "and"] = listOf(expression) + existing
            }
            // Replaces any earlier "select" value with the column list.
            request.h()["select"] = listOf(columns)
            val selectRequest = i8.e_2(false, request.c(), e8.k_2.b(request.e()), postReactionTable.b(), request.d().q())
            val result = f8.c_2.a.b(postReactionTable.a(), postReactionTable.c(), selectRequest)

            val reactions: List<PostReaction> =
                result.d().c().b(typeOf<List<PostReaction>>(), result.c()) as List<PostReaction>

            return FetchResult.SuccessResult(reactions)
        } catch (e: Exception) {
            Q7.b_2.d(Q7.b_2.a, e.message.toString(), e, null, 4, null)
            M7.a_2.a(K7.d_2.a).b(e)
            // Exceptions from the try block come back as ErrorResult and are not rethrown.
            return FetchResult.ErrorResult(e)
        }
    }

    suspend fun addPostReaction(type: String, postId: String, userId: String): FetchResult {
        try {
            val userUuid = authRepository.getCurrentUserIdOrBlank()
            val postReactionTable = e8.e_2.b(supabaseClient).j("post_reactions")

            // A single row is still wrapped in a list so the insert body is always an array.
            val values = listOf(
                PostReaction(
                    postId = postId,
                    userId = userUuid,
                    type = type,
                    reactionId = userId
                )
            )
            val request = g8.e_2((postReactionTable.a().f() as e8.b_2.b_3).d())
            val encoded = postReactionTable.a().c().a(typeOf<List<PostReaction>>(), values)
            // The list is encoded to text and parsed back; jsonArray throws if the result is not a
            // JSON array, which ends in the catch.
            val body = Json.decodeFromString<JsonElement>(encoded).jsonArray
            val insertRequest = i8.b_2(
                false, request.g(), request.c(), false, false, body,
                e8.k_2.b(request.e()), postReactionTable.b(), request.d().q(), 25, null
            )
            f8.c_2.a.b(postReactionTable.a(), postReactionTable.c(), insertRequest)

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Q7.b_2.d(Q7.b_2.a, e.message.toString(), e, null, 4, null)
            M7.a_2.a(K7.d_2.a).b(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Deletes only rows matching both the current user's id and postId; rows with another user_id
     * are not matched.
     */
    suspend fun removePostReaction(postId: String): FetchResult {
        try {
            val userUuid = authRepository.getCurrentUserIdOrBlank()
            val postReactionTable = e8.e_2.b(supabaseClient).j("post_reactions")

            val request = g8.e_2((postReactionTable.a().f() as e8.b_2.b_3).d())
            val filter = h8.c_2(request.f(), request.h(), false, 4, null)
            val prefix = buildString { }
            val andFilter = h8.c_2(filter.e(), null, true, 2, null)
            andFilter.a("user_id", userUuid)
            andFilter.a("post_id", postId)
            // Joins the grouped conditions into a single "and" expression
            val expression = "(" + andFilter.d().toList().joinToString(",") { entry ->
                entry.second.joinToString(",") { condition ->
                    val isGroup = condition.startsWith("(") && condition.endsWith(")")
                    "${entry.first}${if (isGroup) "" else "."}$condition"
                }
            } + ")"
            if (expression != "()") {
                val existing = (if (filter.i()) filter.f()[prefix + "and"] else null) ?: emptyList()
                filter.f()[prefix + "and"] = listOf(expression) + existing
            }
            val deleteRequest = i8.a_2(request.g(), request.c(), e8.k_2.b(request.e()), postReactionTable.b(), request.d().q())
            f8.c_2.a.b(postReactionTable.a(), postReactionTable.c(), deleteRequest)

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Q7.b_2.d(Q7.b_2.a, e.message.toString(), e, null, 4, null)
            M7.a_2.a(K7.d_2.a).b(e)
            return FetchResult.ErrorResult(e)
        }
    }
}
