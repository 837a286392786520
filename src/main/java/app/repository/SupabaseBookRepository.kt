/*
 * Wraps Supabase Postgrest and Storage calls for a reading list: it inserts, updates, deletes and
 * queries rows in the user_books table, reads the user_books_with_stats view, and calls the
 * get_average_rating_for_work RPC. Most queries limit rows to the signed-in user by filtering on
 * the id that the account manager returns at call time. Every method catches exceptions and turns
 * them into a FetchResult instead of throwing, and logs the failure through Napier and, in most
 * cases, Crashlytics. Most methods return their result directly. getCurrentBooksOnHome instead
 * emits into the state flow exposed as booksFlow, which holds the loading result until that first
 * emission.
 */
package app.repository

import io.github.aakira.napier.Napier
import io.github.jan.supabase.SupabaseClient
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import android.graphics.Bitmap
import com.dradedex.bookbuddy.model.BookRating
import com.dradedex.bookbuddy.model.GlobalBook
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBook
import com.dradedex.bookbuddy.model.UserBookWithStats
import com.dradedex.bookbuddy.model.getCompressedBytes
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.Order
import app.core.Endpoints
import app.core.yearStart
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.crashlytics.crashlytics
import io.github.jan.supabase.storage.storage
import app.account.AccountManager
import app.account.FetchResult

/**
 * Reads and writes the user's books in Supabase.
 */
class SupabaseBookRepository(
    supabaseClient: SupabaseClient,
    authRepository: AccountManager
) : BaseRepository(supabaseClient, authRepository) {
    
    private val client = supabaseClient
    private val authRepo = authRepository
    /**
     * Starts as LoadingResult, and only getCurrentBooksOnHome writes to it, so collectors see
     * loading until that method has finished once.
     */
    private val _state = MutableStateFlow<FetchResult<List<UserBookWithStats>>>(FetchResult.LoadingResult)
    
    /**
     * Overwrites the caller's book.userId with the account manager's current id before the insert,
     * so the new row goes to the signed-in user whatever id the caller set; the passed object
     * stays changed after the call.
     */
    suspend fun saveBook(book: UserBook): FetchResult<Unit> = try {
        book.userId = authRepo.getCurrentUserIdOrBlank()
        client.from("user_books").insert(book)
        FetchResult.SuccessResult(Unit)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun deleteBook(bookId: String): FetchResult<Unit> = try {
        // Matches on the row id alone; this query adds no user_id filter.
        client.from("user_books").delete { filter { eq("id", bookId) } }
        FetchResult.SuccessResult(Unit)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    /**
     * Runs one select and returns once, with nothing left listening afterwards; rows are sorted by
     * title A to Z and handed back as an immutable list.
     */
    suspend fun observeBooks(): FetchResult<List<UserBook>> = try {
        val response = client.from("user_books").select(Columns.ALL) {
            filter { eq("user_id", authRepo.getCurrentUserIdOrBlank()) }
            order("title", Order.ASCENDING)
        }.decodeList<UserBook>()
        FetchResult.SuccessResult(response.toImmutableList())
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getBooksByStatus(status: ReadingStatus): FetchResult<List<UserBook>> = try {
        val response = client.from("user_books").select(Columns.ALL) {
            filter {
                eq("user_id", authRepo.getCurrentUserIdOrBlank())
                // The enum itself is passed as the filter value, while other methods here pass
                // status names such as "FINISHED" as strings.
                eq("reading_status", status)
            }
            // Apply status-specific ordering
            when (status) {
                // FINISHED lists the most recently finished first, NONE lists the most recently
                // added first, and every other status sorts by title A to Z.
                ReadingStatus.FINISHED -> order("finish_date", Order.DESCENDING)
                ReadingStatus.NONE -> order("created_at", Order.DESCENDING)
                else -> order("title", Order.ASCENDING)
            }
        }.decodeList<UserBook>()
        FetchResult.SuccessResult(response.toImmutableList())
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getStatsUserId(): FetchResult<UserBookWithStats> = try {
        val userId = authRepo.getCurrentUserIdOrBlank()
        val response = client.from("user_books_with_stats").select(Columns.ALL) {
            filter { eq("user_id", userId) }
            // single() asks for exactly one object, so a user with zero or several rows in the
            // view ends in ErrorResult through the catch.
            single()
        }

        FetchResult.SuccessResult(response.decodeAs<UserBookWithStats>())
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getAverageRating(workId: String): FetchResult<BookRating> = try {
        // The RPC takes its argument by name, so the map key must match the function's parameter
        // name, work_id.
        val rpcParams = mapOf("work_id" to workId)
        val response = client.postgrest.rpc("get_average_rating_for_work", rpcParams).decodeAs<BookRating>()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    /** The work's ratings and how many users have it, from the same RPC as [getAverageRating]. */
    suspend fun getGlobalBook(workId: String): FetchResult<GlobalBook> = try {
        // Sends a separate request to the same RPC as getAverageRating but decodes the response as
        // GlobalBook, so the two methods differ only in the fields they read.
        FetchResult.SuccessResult(client.postgrest.rpc("get_average_rating_for_work", mapOf("work_id" to workId)).decodeAs<GlobalBook>())
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getBookStats(id: String): FetchResult<UserBookWithStats> = try {
        // No row with this id is an error, so callers fall back to other sources.
        val response = client.from("user_books_with_stats").select(Columns.ALL) { filter { eq("id", id) } }.decodeList<UserBookWithStats>().first()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        // Failures here are logged through Napier only and are not recorded in Crashlytics.
        FetchResult.ErrorResult(e)
    }

    suspend fun getFinishedCountForYear(year: Int): FetchResult<Int> = try {
        val userId = authRepo.getCurrentUserIdOrBlank()
        // The window runs from the start of day of yearStart(year) up to, but not
        // including, the start of day of yearStart(year + 1), both in the device's
        // current time zone. A book finished exactly at the end boundary counts toward the next
        // window.
        val startDate = yearStart(year).atStartOfDayIn(TimeZone.currentSystemDefault())
        val endDate = yearStart(year + 1).atStartOfDayIn(TimeZone.currentSystemDefault())
        val response = client.from("user_books").select(Columns.ALL) {
            filter {
                eq("user_id", userId)
                eq("reading_status", "FINISHED")
                gte(column = "finish_date", value = startDate)
                lt(column = "finish_date", value = endDate)
            }
            // count(Count.EXACT) asks the server for an exact row count. A null count becomes 0,
            // so "no count" and "no matches" both return SuccessResult(0).
            count(Count.EXACT)
        }.countOrNull()?.toInt() ?: 0
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getRecentlyFinishedBooks(): FetchResult<List<UserBook>> = try {
        val response = client.from("user_books").select(Columns.ALL) {
            filter {
                eq("user_id", authRepo.getCurrentUserIdOrBlank())
                eq("reading_status", "FINISHED")
            }
            // Newest finish_date first, capped at five rows; unlike observeBooks, the list is
            // returned as decoded without an immutable copy.
            order("finish_date", Order.DESCENDING)
            limit(5)
        }.decodeList<UserBook>()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getFinishedBooksForYear(year: Int): FetchResult<List<UserBook>> = try {
        val userId = authRepo.getCurrentUserIdOrBlank()
        // The bounds are computed the same way as in getFinishedCountForYear, so for the same year
        // and time zone this list covers the same rows that method counts.
        val startDate = yearStart(year).atStartOfDayIn(TimeZone.currentSystemDefault())
        val endDate = yearStart(year + 1).atStartOfDayIn(TimeZone.currentSystemDefault())
        // No order is set, so the rows come back in whatever order the server uses.
        val response = client.from("user_books").select(Columns.ALL) {
            filter {
                eq("user_id", userId)
                eq("reading_status", "FINISHED")
                // Groups both date bounds so they apply together with the user and status filters,
                // matching the window used by getFinishedCountForYear.
                and {
                    gte(column = "finish_date", value = startDate)
                    lt(column = "finish_date", value = endDate)
                }
            }
        }.decodeList<UserBook>()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun getRecentBooks(): FetchResult<List<UserBook>> = try {
        val response = client.from("user_books").select(Columns.ALL) {
            filter {
                eq("user_id", authRepo.getCurrentUserIdOrBlank())
            }
            // The five most recently added books for the user, whatever their reading status.
            order("created_at", Order.DESCENDING)
            limit(5)
        }.decodeList<UserBook>()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    /**
     * Uses the given userId instead of the signed-in user, so callers choose whose row is read.
     * No match is an error.
     */
    suspend fun getUserBookStats(userId: String, workId: String): FetchResult<UserBookWithStats> = try {
        // With several matching rows, first() takes whichever one the server returns first,
        // because no order is set.
        val response = client.from("user_books_with_stats").select(Columns.ALL) {
            filter {
                eq("user_id", userId)
                eq("work_id", workId)
            }
        }.decodeList<UserBookWithStats>().first()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        // As with getBookStats, this path skips Crashlytics.
        FetchResult.ErrorResult(e)
    }

    suspend fun getWantToReadBooks(): FetchResult<List<UserBook>> = try {
        val response = client.from("user_books").select(Columns.ALL) {
            filter {
                eq("user_id", authRepo.getCurrentUserIdOrBlank())
                eq("reading_status", "WANT_TO_READ")
            }
            // The five most recently added WANT_TO_READ books, newest first.
            order("created_at", Order.DESCENDING)
            limit(5)
        }.decodeList<UserBook>()
        FetchResult.SuccessResult(response)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun saveBookDetails(book: UserBook): FetchResult<Unit> = try {
        // Writes only the twelve listed columns on the row whose id matches book.id. Other
        // columns, such as user_id and hasCustomCover, are left as they are, and the filter does
        // not check the owner.
        client.from("user_books").update({
            UserBook::title setTo book.title
            UserBook::authors setTo book.authors
            UserBook::pages setTo book.pages
            UserBook::startDate setTo book.startDate
            UserBook::finishDate setTo book.finishDate
            UserBook::readingStatus setTo book.readingStatus
            UserBook::trackingFormat setTo book.trackingFormat
            UserBook::isOwned setTo book.isOwned
            UserBook::loanedTo setTo book.loanedTo
            UserBook::borrowedFrom setTo book.borrowedFrom
            UserBook::userRating setTo book.userRating
            UserBook::userReview setTo book.userReview
        }) { filter { eq("id", book.id) } }
        
        FetchResult.SuccessResult(Unit)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun updateUserRating(id: String, rating: Float): FetchResult<Unit> = try {
        // Changes only the rating column of one row, found by id.
        client.from("user_books").update({ UserBook::userRating setTo rating }) { filter { eq("id", id) } }
        FetchResult.SuccessResult(Unit)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    /**
     * Uploads the bitmap as the book's custom cover, or deletes the custom cover when the bitmap is null.
     * Returns the public URL of the uploaded cover, or null after a delete.
     */
    suspend fun uploadCover(name: String, bitmap: Bitmap?): FetchResult<String?> = try {
        // The name serves both as the storage object name ("$name.jpg") and as the user_books row
        // id in the filters below, so callers must pass the book's row id.
        val bucket = client.storage.from("custom-cover-images")
        var customCoverPic: String? = null
        if (bitmap == null) {
            // The file is deleted before the flag is cleared, so if the delete throws,
            // hasCustomCover keeps its old value.
            bucket.delete("$name.jpg")
            client.from("user_books").update({ UserBook::hasCustomCover setTo false }) { filter { eq("id", name) } }
        } else {
            val compressedBytes = bitmap.getCompressedBytes()
            // upsert = true replaces an existing cover stored under the same name instead of
            // failing; key is the stored path that the URL below is built from.
            val customCoverUrl = bucket.upload("$name.jpg", compressedBytes) { upsert = true }.key

            // Builds the public download URL by joining the configured project URL, the public
            // object route and the returned key.
            customCoverPic = ("${Endpoints.supabaseUrl}/storage/v1/object/public/$customCoverUrl")
            // The flag is set only after the upload returns, so a failed upload leaves the row as
            // it was.
            client.from("user_books").update({ UserBook::hasCustomCover setTo true }) { filter { eq("id", name) } }
        }
        FetchResult.SuccessResult(customCoverPic)
    } catch (e: Exception) {
        Napier.e(e.message.toString(), e)
        Firebase.crashlytics.recordException(e)
        FetchResult.ErrorResult(e)
    }

    suspend fun upsertBooksInBatches(list: List<UserBookWithStats>): FetchResult<Unit> {
        var batchesProgress = 0f
        try {
            // Sends the list in chunks of 50 per request; for example, 120 books go out as upserts
            // of 50, 50 and 20. If a later chunk throws, the chunks already sent stay written and
            // ErrorResult is returned.
            list.chunked(50)
                .forEach { batch ->
                    // Only user_books' own columns: the stats are the view's.
                    client.from("user_books").upsert(batch.map { it.asUserBook() })

                    batchesProgress++
                }
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            return FetchResult.ErrorResult(e)
        }
        return FetchResult.SuccessResult(Unit)
    }

    /**
     * This is the same flow instance that getCurrentBooksOnHome emits into.
     */
    val booksFlow: MutableStateFlow<FetchResult<List<UserBookWithStats>>> = _state

    /**
     * The outcome is emitted to the shared state instead of being returned, so observers of
     * booksFlow see both success and error.
     */
    suspend fun getCurrentBooksOnHome(userId: String) {
        // Reads the view for the userId the caller passes, not the signed-in user, and sorts the
        // currently reading books by start_date, newest first.
        val result = try {
            val response = client.from("user_books_with_stats").select(Columns.ALL) {
                filter {
                    eq("user_id", userId)
                    eq("reading_status", "CURRENTLY_READING")
                }
                order("start_date", Order.DESCENDING)
            }.decodeList<UserBookWithStats>()
            FetchResult.SuccessResult(response)
        } catch (e: Exception) {
            Napier.e(e.message.toString(), e)
            Firebase.crashlytics.recordException(e)
            FetchResult.ErrorResult(e)
        }.also {
            // On failure, adds a breadcrumb to Crashlytics on top of the exception already
            // recorded in the catch.
            if (it is FetchResult.ErrorResult)
                Firebase.crashlytics.log("Error getting current books on home screen")
        }
        // Being a StateFlow, it notifies collectors only when the new result differs from the
        // current value by equals, so a repeated equal result triggers no new emission.
        _state.emit(result)
    }
}
