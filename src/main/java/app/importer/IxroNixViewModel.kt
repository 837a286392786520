package app.importer

import F7.b_2
import F7.e_2

import ab.b
import ab.n_2
import ab.r_2

import app.account.AccountManager
import app.repository.SupabaseBookRepository
import app.util.generateId
import app.util.parseLocalDate

import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBookWithStats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class IxroNixViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val authRepository: AccountManager // Supplies the current user id for imported books
) : b_2() {

    val books = MutableStateFlow<List<UserBookWithStats>>(emptyList())

    val importProgress = MutableStateFlow(0f)

    private fun parseDate(dateStr: String): n_2? {
        // Tries month-first, then year-first; a string matching neither yields null, and that date
        // is left null.
        return parseLocalDate(dateStr, "M/d/yyyy") ?: parseLocalDate(dateStr, "yyyy/M/d")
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

            // Only these three shelf names map directly; any other shelf falls back on Read Count.
            val status = when (book["Exclusive Shelf"] as String?) {
                "read" -> ReadingStatus.FINISHED
                "currently-reading" -> ReadingStatus.CURRENTLY_READING
                "to-read" -> ReadingStatus.WANT_TO_READ
                else -> {
                    // Fallback: a positive read count means the book was finished
                    if ((book["Read Count"] as? Int ?: 0) > 0) ReadingStatus.FINISHED else ReadingStatus.WANT_TO_READ
                }
            }

            // ISBN13 wins over ISBN10; with neither, the cover URL is empty.
            val coverUrl = when {
                isbn13.isNotEmpty() -> "https://covers.openlibrary.org/b/isbn/$isbn13-M.jpg?default=false"
                isbn10.isNotEmpty() -> "https://covers.openlibrary.org/b/isbn/$isbn10-M.jpg?default=false"
                else -> ""
            }

            val year = book["Original Publication Year"] as String? ?: "Unknown"

            // Page count is passed again only for finished books, otherwise 0. A rating that is
            // not numeric text makes toFloat throw.
            UserBookWithStats(
                "None",
                coverUrl,
                totalPages,
                year,
                primaryAuthor.joinToString(", "),
                title,
                isbn13,
                isbn10,
                generateId(),
                if (status == ReadingStatus.FINISHED) totalPages else 0,
                0,
                status,
                book["Date Added"]?.let { parseDate(it as String)?.let { d -> b(d, r_2.b()) } },
                book["Date Read"]?.let { parseDate(it as String)?.let { d -> b(d, r_2.b()) } },
                (book["My Rating"] as String?)?.toFloat(),
                book["My Review"] as String?,
                userId = authRepository.getCurrentUserIdOrBlank(),
                )
        }
        // Replaces the whole list, dropping any earlier import.
        this.books.value = parsed
    }

    fun removeBook(book: UserBookWithStats) {
        // remove drops only the first element equal to book.
        books.value = books.value.toMutableList().apply { remove(book) }
    }

    fun syncBooks() {
        e_2.b(E()).launch {
            // We just blast the list to the repository.
            userBooksRepository.upsertBooksInBatches(books.value)
        }
    }

}
