/*
 * Reads and writes a user's yearly reading goal in the goals table, with userId defaulting to the
 * signed-in account. Both calls return FetchResult, and any exception is logged, recorded in
 * Crashlytics and returned as ErrorResult rather than thrown.
 */
package app.repository

import app.account.AccountManager
import app.account.FetchResult
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.dradedex.bookbuddy.model.YearlyGoal
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Order

class GoalRepository(
    private val supabaseClient: SupabaseClient,
    private val authRepository: AccountManager,
    private val userBooksRepository: SupabaseBookRepository
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * If several rows share the user and year, the newest created_at wins. No matching row yields
     * SuccessResult(null), not an error.
     */
    suspend fun fetchYearlyGoal(year: Int, userId: String = authRepository.getCurrentUserIdOrBlank()): FetchResult<YearlyGoal?> {
        return try {
            val goal = supabaseClient.postgrest.from("goals").select {
                filter {
                    eq("user_id", userId)
                    eq("year", year)
                }
                order("created_at", Order.DESCENDING)
            }.decodeList<YearlyGoal>().firstOrNull()
            FetchResult.SuccessResult(goal)
        } catch (e: Exception) {
            Napier.d(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }

    suspend fun saveYearlyGoal(year: Int, target: Int, userId: String = authRepository.getCurrentUserIdOrBlank()): FetchResult<YearlyGoal> {
        return try {
            // The year is stored as text, so 2024 becomes "2024" in the row sent to upsert.
            val goal = YearlyGoal(userId = userId, year = year.toString(), bookGoal = target)
            val saved = supabaseClient.postgrest.from("goals").upsert(listOf(goal)) {
                // select() makes the upsert return the written row. If none comes back, first()
                // throws and the catch turns that into ErrorResult.
                select()
            }.decodeList<YearlyGoal>()
            FetchResult.SuccessResult(saved.first())
        } catch (e: Exception) {
            Napier.d(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }
    }
}
