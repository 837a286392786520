/*
 * Turns rows of a book-list export, each a map from column name to string value, into
 * UserBookWithStats entries held in the books flow. importBooks replaces that list, removeBook
 * drops single entries from it, and syncBooks upserts whatever the list holds at that moment.
 * importBooks should therefore run before syncBooks; otherwise the upload sends the initial empty
 * list.
 */
package app.importer

import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope

import app.core.Endpoints
import app.core.UuidGenerator
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

import app.account.AccountManager
import app.repository.SupabaseBookRepository
import app.core.parseLocalDate

import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBookWithStats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GoodreadsImportViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val authRepository: AccountManager // Supplies the current user id for imported books
) : ViewModel() {

    val books = MutableStateFlow<List<UserBookWithStats>>(emptyList())

    val importProgress = MutableStateFlow(0f)

    private fun parseDate(dateStr: String): LocalDateTime? {
        // Tries month/day/year first and falls back to year/month/day, so "3/7/2021" and
        // "2021/3/7" both parse; if neither pattern fits, the date is left null.
        return dateStr.parseLocalDate("M/d/yyyy") ?: dateStr.parseLocalDate("yyyy/M/d")
    }

    fun importBooks(books: List<Map<String, Any?>>) {
        val parsed = books.map { book ->
            val isbn13 = (book["ISBN13"] as String?)?.filter { it in '0'..'9' } ?: ""
            val isbn10 = (book["ISBN"] as String?)?.filter { it in '0'..'9' } ?: ""
            // A missing or non-numeric page count becomes 0.
            val totalPages = (book["Number of Pages"] as String?)?.toIntOrNull() ?: 0
            val title = book["Title"] as String? ?: "Unknown"
            val primaryAuthor = listOf(book["Author"] as String? ?: "")
            val authorStr = primaryAuthor .toString()

            // A known shelf name decides the status; any other value, or none at all, falls back
            // to the read count.
            val status = when (book["Exclusive Shelf"] as String?) {
                "read" -> ReadingStatus.FINISHED
                "currently-reading" -> ReadingStatus.CURRENTLY_READING
                "to-read" -> ReadingStatus.WANT_TO_READ
                else -> {
                    // Fallback: a positive read count means the book was finished
                    if (((book["Read Count"] as? String)?.toIntOrNull() ?: 0) > 0) ReadingStatus.FINISHED else ReadingStatus.WANT_TO_READ
                }
            }

            val coverUrl = when {
                // The ISBN13 is preferred over the ISBN10; a row with neither gets an empty cover
                // URL.
                isbn13.isNotEmpty() -> "${Endpoints.coversUrl}/b/isbn/$isbn13-M.jpg?default=false"
                isbn10.isNotEmpty() -> "${Endpoints.coversUrl}/b/isbn/$isbn10-M.jpg?default=false"
                else -> ""
            }

            val year = book["Original Publication Year"] as String? ?: "Unknown"

            // Page count is passed again only for finished books, otherwise 0. A rating of 0 (or
            // none) means unrated.
            UserBookWithStats(
                "None",
                coverUrl,
                totalPages,
                year,
                primaryAuthor.joinToString(", "),
                title,
                isbn13,
                isbn10,
                UuidGenerator.generateUuid(),
                if (status == ReadingStatus.FINISHED) totalPages else 0,
                0,
                status,
                book["Date Added"]?.let { parseDate(it as String)?.let { d -> Instant.fromEpochMilliseconds(d.toInstant(TimeZone.UTC).toEpochMilliseconds()) } },
                book["Date Read"]?.let { parseDate(it as String)?.let { d -> Instant.fromEpochMilliseconds(d.toInstant(TimeZone.UTC).toEpochMilliseconds()) } },
                (book["My Rating"] as String?)?.toFloatOrNull()?.takeIf { it > 0f },
                book["My Review"] as String?,
                userId = authRepository.getCurrentUserIdOrBlank(),
                )
        }
        // Replaces the whole list rather than appending, so a second import discards the first.
        this.books.value = parsed
    }

    fun removeBook(book: UserBookWithStats) {
        // Builds a new list and assigns it so the flow publishes the change; remove drops only the
        // first element equal to book.
        books.value = books.value.toMutableList().apply { remove(book) }
    }

    fun syncBooks() {
        // Uploads the list as it stands when the coroutine runs, in batches handled by the
        // repository.
        viewModelScope.coroutineScope.launch {
            // We just blast the list to the repository.
            userBooksRepository.upsertBooksInBatches(books.value)
        }
    }

}
