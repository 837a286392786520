package addbook

import app.account.AccountManager
import app.account.FetchResult
import app.account.OpenLibraryFacade
import base.BaseViewModel
import base.asCoroutineScope
import app.core.UiState
import app.repository.SupabaseBookRepository

import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.UserBookWithStats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScanBookViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val authRepository: AccountManager,
    private val openLibraryRepository: OpenLibraryFacade,
) : BaseViewModel() {
    private val mutableState = MutableStateFlow(ScanBookState())
    val state = mutableState
        .stateIn(
            scopeHolder().asCoroutineScope(),
            SharingStarted.WhileSubscribed(),
            ScanBookState()
        )

    private val notFoundFlow = MutableStateFlow(false)
    val notFound = notFoundFlow
        .stateIn(
            scopeHolder().asCoroutineScope(),
            SharingStarted.WhileSubscribed(),
            false
        )
    private val alreadyAddedFlow = MutableStateFlow(false)
    val alreadyAdded = alreadyAddedFlow
        .stateIn(
            scopeHolder().asCoroutineScope(),
            SharingStarted.WhileSubscribed(),
            false
        )
    private val addedFlow = MutableStateFlow(false)
    val added = addedFlow
        .stateIn(
            scopeHolder().asCoroutineScope(),
            SharingStarted.WhileSubscribed(),
            false
        )

    private fun saveUserBook(book: UserBookWithStats, status: ReadingStatus) {
        book.readingStatus = status
        book.userId = authRepository.currentUserIdOrBlank
        scopeHolder().asCoroutineScope().launch {
            userBooksRepository.saveBook(book.asUserBook())
            addedFlow.emit(true)
            mutableState.update {
                it.copy(
                    addedBooks = it.addedBooks.toMutableMap()
                        .apply { put(book.isbn!!, UiState.Success(book)) }
                )
            }
        }
    }

    fun addBookByIsbn(isbn: String, readingStatus: ReadingStatus) {
        scopeHolder().asCoroutineScope().launch {
            // Any entry, Loading included, counts as added, so repeat scans during a lookup are
            // rejected.
            if (mutableState.value.addedBooks.containsKey(isbn)) {
                alreadyAddedFlow.emit(true)
                return@launch
            }
            // Marked Loading before the network call so the check above sees in-flight ISBNs.
            mutableState.update {
                it.copy(addedBooks = it.addedBooks + (isbn to UiState.Loading))
            }
            val result = openLibraryRepository.getSubjects(isbn)
            // Only the success case is handled here; the other cases use the result's defaults
            result.handle(onSuccess = { response ->
                val newBook = response.docs.firstOrNull()
                if (newBook != null) {
                    val existingUserBook = userBooksRepository.getUserBookStats(
                        authRepository.currentUserIdOrBlank,
                        newBook.key
                    )
                    // A stored book with status NONE, or a failed stats fetch, is saved again as
                    // new.
                    if (existingUserBook is FetchResult.SuccessResult && existingUserBook.data.readingStatus != ReadingStatus.NONE) {
                        alreadyAddedFlow.emit(true)
                    } else {
                        // A missing page count becomes 0 and a missing year an empty string;
                        // default=false asks Open Library for a 404 rather than a placeholder
                        // image when no cover exists.
                        val bookWithStats = UserBookWithStats(
                            coverUrl = "https://covers.openlibrary.org/b/id/${newBook.coverI}-M.jpg?default=false",
                            numberOfPages = newBook.numberOfPagesMedian ?: 0,
                            publishYear = newBook.firstPublishYear?.toString() ?: "",
                            authors = newBook.authorName.joinToString(", "),
                            title = newBook.title,
                            isbn = isbn,
                            openLibraryId = newBook.key
                        )
                        saveUserBook(bookWithStats, readingStatus)
                        // Skips the removal below; saveUserBook replaces the Loading entry with
                        // Success after saving.
                        return@handle
                    }
                } else {
                    notFoundFlow.emit(true)
                }

                mutableState.update {
                    // Reached for not-found or already-added books; dropping the entry lets the
                    // ISBN be scanned again.
                    it.copy(
                        addedBooks = it.addedBooks - isbn
                    )
                }
            })
        }
    }

    fun removeBook(userBookWithStats: UserBookWithStats) {
        scopeHolder().asCoroutineScope().launch {
            userBooksRepository.deleteBook(userBookWithStats.id)
            mutableState.update {
                it.copy(
                    addedBooks = it.addedBooks.toMutableMap()
                        .apply { remove(userBookWithStats.isbn) }
                )
            }
        }
    }

    /**
     * Clears only alreadyAdded and notFound; added stays true once set.
     */
    suspend fun resetFlags() {
        alreadyAddedFlow.emit(false)
        notFoundFlow.emit(false)
    }

    fun setSelectedStatus(readingStatus: ReadingStatus) = mutableState.update {
        it.copy(selectedStatus = readingStatus)
    }
}
