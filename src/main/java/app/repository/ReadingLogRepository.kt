package app.repository

import app.account.AccountManager
import app.account.FetchResult
import com.dradedex.bookbuddy.model.ReadingLog
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlin.reflect.typeOf

class ReadingLogRepository(
    private val supabaseClient: S7.a_2,
    authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {

    /**
     * Only an "id" condition is added, so every row with that id is deleted.
     */
    suspend fun deleteReadingLog(id: String): FetchResult {
        try {

            val readingLogTable = e8.e_2.b(supabaseClient).a("reading_logs")

            val request = g8.e_2((readingLogTable.a().f() as e8.b_2.b_3).d())
            h8.c_2(request.f(), request.h(), false, 4, null).a("id", id)
            val deleteRequest = i8.a_2(request.g(), request.c(), e8.k_2.b(request.e()), readingLogTable.b(), request.d().q())
            f8.c_2.a.b(readingLogTable.a(), readingLogTable.c(), deleteRequest)

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Q7.b_2.d(Q7.b_2.a, e.message.toString(), e, null, 4, null)
            M7.a_2.a(K7.d_2.a).b(e)
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * Success carries a List<ReadingLog> for bookId.
     */
    suspend fun getReadingLogs(bookId: String): FetchResult {
        try {
            val readingLogTable = e8.e_2.b(supabaseClient).a("reading_logs")
            val columns = g8.a_2.a.a()

            val request = g8.e_2((readingLogTable.a().f() as e8.b_2.b_3).d())
            h8.c_2(request.f(), request.h(), false, 4, null).a("book_id", bookId)
            // Rows come back sorted by date, newest first.
            g8.e_2.l(request, "date", g8.c_2.DESCENDING, false, null, 12, null)
            // Replaces any earlier "select" value with the column list.
            request.h()["select"] = listOf(columns)
            val selectRequest = i8.e_2(false, request.c(), e8.k_2.b(request.e()), readingLogTable.b(), request.d().q())
            val result = f8.c_2.a.b(readingLogTable.a(), readingLogTable.c(), selectRequest)

            val logs: List<ReadingLog> =
                result.d().c().b(typeOf<List<ReadingLog>>(), result.c()) as List<ReadingLog>

            return FetchResult.SuccessResult(logs)
        } catch (e: Exception) {
            Q7.b_2.d(Q7.b_2.a, e.message.toString(), e, null, 4, null)
            M7.a_2.a(K7.d_2.a).b(e)
            // Exceptions from the try block come back as ErrorResult instead of being thrown.
            return FetchResult.ErrorResult(e)
        }
    }

    /**
     * The log is sent as given, wrapped in a one-element list so the body is a JSON array.
     */
    suspend fun addReadingLog(log: ReadingLog): FetchResult {
        try {
            val readingLogTable = e8.e_2.b(supabaseClient).a("reading_logs")
            val values = listOf(log)
            val request = g8.e_2((readingLogTable.a().f() as e8.b_2.b_3).d())
            val encoded = readingLogTable.a().c().a(typeOf<List<ReadingLog>>(), values)
            // jsonArray throws if the encoded value is not an array; the catch turns that into
            // ErrorResult.
            val body = Json.decodeFromString<JsonElement>(encoded).jsonArray
            val insertRequest = i8.b_2(
                false, request.g(), request.c(), false, false, body,
                e8.k_2.b(request.e()), readingLogTable.b(), request.d().q(), 25, null
            )
            f8.c_2.a.b(readingLogTable.a(), readingLogTable.c(), insertRequest)

            return FetchResult.SuccessResult(Unit)
        } catch (e: Exception) {
            Q7.b_2.d(Q7.b_2.a, e.message.toString(), e, null, 4, null)
            M7.a_2.a(K7.d_2.a).b(e)
            return FetchResult.ErrorResult(e)
        }
    }
}
