/*
 * Adds books to the user's list by scanning an ISBN. Each scan looks the ISBN up through the Open
 * Library facade, checks whether the user already has that work, and if not saves it through the
 * book repository. Progress for each ISBN lives in ScanBookState.addedBooks. An entry starts as
 * Loading, then becomes Success or is removed for any other outcome. Outcomes the UI must announce
 * are raised as three boolean flags, which the screen clears with resetFlags. All work runs in
 * coroutines on the view model's scope, so state changes land after each call returns.
 */
package addbook

import app.core.Endpoints
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope

import app.account.AccountManager
import app.account.FetchResult
import app.account.OpenLibraryFacade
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
) : ViewModel() {
    private val mutableState = MutableStateFlow(ScanBookState())
    /**
     * Exposed read-only. WhileSubscribed keeps it live only while it is collected, and a fresh
     * ScanBookState is its starting value.
     */
    val state = mutableState
        .stateIn(
            viewModelScope.coroutineScope,
            SharingStarted.WhileSubscribed(),
            ScanBookState()
        )

    /**
     * Set when a lookup finds no book or fails. It stays true until resetFlags runs.
     */
    private val notFoundFlow = MutableStateFlow(false)
    val notFound = notFoundFlow
        .stateIn(
            viewModelScope.coroutineScope,
            SharingStarted.WhileSubscribed(),
            false
        )
    /**
     * Set when the ISBN already has an entry in this session's map, or when the user already has
     * the work with a status other than NONE.
     */
    private val alreadyAddedFlow = MutableStateFlow(false)
    val alreadyAdded = alreadyAddedFlow
        .stateIn(
            viewModelScope.coroutineScope,
            SharingStarted.WhileSubscribed(),
            false
        )
    /**
     * Set only after a successful save.
     */
    private val addedFlow = MutableStateFlow(false)
    val added = addedFlow
        .stateIn(
            viewModelScope.coroutineScope,
            SharingStarted.WhileSubscribed(),
            false
        )

    /**
     * Writes the status and current user id onto the passed object itself before saving, so the
     * Success entry stored below carries them. The ISBN is the map key, and addBookByIsbn always
     * sets it.
     */
    private fun saveUserBook(book: UserBookWithStats, status: ReadingStatus) {
        book.readingStatus = status
        book.userId = authRepository.getCurrentUserIdOrBlank()
        viewModelScope.coroutineScope.launch {
            // "Added" shows only when the insert went through; otherwise the ISBN can be scanned again.
            if (userBooksRepository.saveBook(book.asUserBook()) is FetchResult.SuccessResult) {
                addedFlow.emit(true)
                mutableState.update {
                    it.copy(
                        addedBooks = it.addedBooks.toMutableMap()
                            .apply { put(book.isbn!!, UiState.Success(book)) }
                    )
                }
            } else {
                mutableState.update { it.copy(addedBooks = it.addedBooks - book.isbn!!) }
            }
        }
    }

    fun addBookByIsbn(isbn: String, readingStatus: ReadingStatus) {
        viewModelScope.coroutineScope.launch {
            // Any entry counts as already added, whether it is Loading or Success.
            if (mutableState.value.addedBooks.containsKey(isbn)) {
                alreadyAddedFlow.emit(true)
                return@launch
            }
            mutableState.update {
                it.copy(addedBooks = it.addedBooks + (isbn to UiState.Loading))
            }
            val result = openLibraryRepository.searchByIsbn(isbn)
            // A found book is saved, a missing one reported; a failed lookup goes to onError
            result.execute(onSuccess = { response ->
                val newBook = response.docs.firstOrNull()
                if (newBook != null) {
                    // Checks by the work key, not the ISBN, so another edition of a work the user
                    // already has also counts as added.
                    val existingUserBook = userBooksRepository.getUserBookStats(
                        authRepository.getCurrentUserIdOrBlank(),
                        newBook.key
                    )
                    if (existingUserBook is FetchResult.SuccessResult && existingUserBook.data.readingStatus != ReadingStatus.NONE) {
                        alreadyAddedFlow.emit(true)
                    } else {
                        // For example, coverI 123, no page median and first year 1999 give an
                        // image ending /b/id/123-M.jpg?default=false, pages 0 and datePublished
                        // "1999".
                        val bookWithStats = UserBookWithStats(
                            image = "${Endpoints.coversUrl}/b/id/${newBook.coverI}-M.jpg?default=false",
                            pages = newBook.numberOfPagesMedian ?: 0,
                            datePublished = newBook.firstPublishYear?.toString() ?: "",
                            authors = newBook.authorName.joinToString(", "),
                            title = newBook.title,
                            isbn = isbn,
                            workId = newBook.key
                        )
                        saveUserBook(bookWithStats, readingStatus)
                        // Skips the removal below, so the Loading entry stays until saveUserBook
                        // replaces or drops it.
                        return@execute
                    }
                } else {
                    notFoundFlow.emit(true)
                }

                mutableState.update {
                    // Reached for not-found and already-owned results, which leave no entry
                    // behind.
                    it.copy(
                        addedBooks = it.addedBooks - isbn
                    )
                }
            }, onError = {
                // A failed lookup is dropped too, so the ISBN can be scanned again.
                notFoundFlow.value = true
                mutableState.update { it.copy(addedBooks = it.addedBooks - isbn) }
            })
        }
    }

    fun removeBook(userBookWithStats: UserBookWithStats) {
        viewModelScope.coroutineScope.launch {
            // The map entry is removed after the delete call, which frees the ISBN for another
            // scan.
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
     * Clears the three flags once their message has been shown.
     */
    suspend fun resetFlags() {
        // Each emit on a MutableStateFlow completes without waiting for collectors.
        alreadyAddedFlow.emit(false)
        notFoundFlow.emit(false)
        addedFlow.emit(false)
    }

    /**
     * Only stores the choice. addBookByIsbn takes its status as an argument rather than reading
     * this field.
     */
    fun setSelectedStatus(readingStatus: ReadingStatus) = mutableState.update {
        it.copy(selectedStatus = readingStatus)
    }
}
