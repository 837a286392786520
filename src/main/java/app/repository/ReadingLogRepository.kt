/*
 * Deletes, lists and adds rows in the reading_logs table through the Supabase Postgrest client.
 * These calls pick rows only by log id or book id, with no user filter. Each method catches any
 * exception, logs it with Napier, records it in Crashlytics and returns FetchResult.ErrorResult.
 */
package app.repository

import app.account.AccountManager
import app.account.FetchResult
import com.dradedex.bookbuddy.model.ReadingLog
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.crashlytics.crashlytics
import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order

class ReadingLogRepository(
    private val supabaseClient: SupabaseClient,
    authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {

    suspend fun deleteReadingLog(id: String): FetchResult<Unit> {
        try {

            // The filter names only the id column, so just the log with that id is removed.
            supabaseClient.from("reading_logs").delete { filter { eq("id", id) } }

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    suspend fun getReadingLogs(bookId: String): FetchResult<List<ReadingLog>> {
        try {
            val logs: List<ReadingLog> = supabaseClient.from("reading_logs").select {
                filter { eq("book_id", bookId) }
                // Sorted by date with the newest first, so the first element is the most recent
                // log for the book.
                order("date", Order.DESCENDING)
            }.decodeList<ReadingLog>()

            return FetchResult.SuccessResult(logs)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }

    suspend fun addReadingLog(log: ReadingLog): FetchResult<Unit> {
        try {
            // The log is sent as the caller built it, wrapped in a one-element list for insert.
            val values = listOf(log)
            supabaseClient.from("reading_logs").insert(values)

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
    }
}
