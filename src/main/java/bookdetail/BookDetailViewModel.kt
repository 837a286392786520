/*
 * Holds the state of one book's detail screen, along with the actions that change that book on the
 * user's shelf. The constructor's book type picks a loader in initByBookType. The loader fetches
 * the user's own stats by id, looks the book up by ISBN, shows another user's copy, or fetches a
 * catalogue work the user may not have. Each loader writes its result into one MutableStateFlow as
 * Loading, Success or Error. A collector started in init follows the work id of each successful
 * load and adds that work's global record. The shelf actions save through the repositories, switch
 * the type to UserBookType where the book becomes the user's own, and call initByBookType again to
 * reload.
 */
package bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.OpenLibraryFacade
import app.account.ResultCombiner
import app.core.UiState
import app.core.UuidGenerator
import app.repository.ReadingLogRepository
import app.repository.SupabaseBookRepository
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.ReadingLog
import com.dradedex.bookbuddy.model.ReadingStatus
import com.dradedex.bookbuddy.model.SearchDoc
import com.dradedex.bookbuddy.model.TrackingFormat
import com.dradedex.bookbuddy.model.UserBookWithStats
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * bookType and identifier are var because adding or saving a book reloads it as a user book under
 * the saved book's id.
 */
class BookDetailViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val authRepository: AccountManager,
    private val openLibraryRepository: OpenLibraryFacade,
    private val readingLogsRepository: ReadingLogRepository,
    private var bookType: BookType,
    var identifier: String,
) : ViewModel() {

    /**
     * Every loader and action writes here; the constructor's book type is copied in before any
     * load finishes.
     */
    private val stateFlow = MutableStateFlow(BookDetailState(bookType = bookType))
    /**
     * Sharing starts with the first collector and stops when none is left; until then collectors
     * see the initial state given below.
     */
    val state = stateFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        BookDetailState(
            bookType = bookType,
        ),
    )

    /**
     * Both channels are assigned together at every assignment, so checking whether bookInfoChannel
     * is initialized stands for the pair.
     */
    private lateinit var bookInfoChannel: RealtimeChannel
    private lateinit var bookStatsChannel: RealtimeChannel

    init {
        initByBookType()
        // The ratings of each work that loads, for the rating row and the badges.
        viewModelScope.launch {
            // The globalBook update below changes the state again but keeps the same work id, so
            // distinctUntilChanged stops it from refetching. Only a load that brings a different
            // work id triggers a fetch, and non-Success states are dropped by mapNotNull.
            stateFlow.mapNotNull { (it.uiState as? UiState.Success)?.data?.workId }.distinctUntilChanged().collect { workId ->
                userBooksRepository.getGlobalBook(workId).execute(onSuccess = { book -> stateFlow.update { it.copy(globalBook = book) } })
            }
        }
    }

    private suspend fun importSearchDoc(doc: SearchDoc, identifier: String) {
        // Builds the detail from the search doc: a missing page median becomes 0, a missing year
        // becomes an empty string, and the passed identifier (the scanned ISBN) is stored as isbn.
        openLibraryRepository.fetchWork(doc.key).execute(onSuccess = { book ->
            val stats = UserBookWithStats(
                synopsys = book.description,
                image = "${app.core.Endpoints.coversUrl}/b/id/${doc.coverI}-M.jpg?default=false",
                pages = doc.numberOfPagesMedian ?: 0,
                datePublished = doc.firstPublishYear?.toString() ?: "",
                authors = doc.authorName.joinToString(", "),
                title = doc.title,
                workId = doc.key,
                isbn = identifier,
            )
            stateFlow.update {
                // A failed work fetch gives Error even though the search doc itself was found.
                it.copy(
                    uiState = UiState.Success(stats)
                )
            }
        }, onError = {
            stateFlow.update {
                it.copy(
                    uiState = UiState.Error()
                )
            }
        })
    }

    /**
     * Searches by ISBN, then asks whether the current user already has the first matching work. If
     * their status is anything but NONE, their own stats are shown. Otherwise, or if that lookup
     * fails, the detail is built from the search doc.
     */
    private fun loadIsbnBook(identifier: String) {
        viewModelScope.launch {
            // If the search returns no docs, nothing is written and uiState stays Loading.
            openLibraryRepository.searchByIsbn(identifier).execute(onSuccess = { isbnSearchResponse ->
                val docs = isbnSearchResponse.docs.firstOrNull() ?: return@execute
                userBooksRepository.getUserBookStats(
                    authRepository.getCurrentUserIdOrBlank(), docs.key
                ).execute(onSuccess = {
                    if (it.readingStatus != ReadingStatus.NONE) {
                        stateFlow.update { currentState -> currentState.copy(uiState = UiState.Success(it)) }
                    } else {
                        // importSearchDoc is a suspend function, so it runs in a coroutine
                        // launched from the outer viewModelScope job.
                        launch {
                            importSearchDoc(docs, identifier)
                        }
                    }
                }, onError = {
                    launch {
                        importSearchDoc(docs, identifier)
                    }
                })
            })
        }
    }

    /**
     * With a work id, this hands off to observeUnknownBook, which prefers the current user's own
     * copy of that work. Without one, it keeps the copy's book data but gives it a fresh id and
     * strips the other user's status, dates, rating and review.
     */
    private fun loadOtherUsersBook(identifier: String) {
        viewModelScope.launch {
            userBooksRepository.getBookStats(identifier).execute(onSuccess = { book ->
                val workId = book.workId
                if (workId != null) {
                    observeUnknownBook(workId)

                } else {
                    // The copy gets a new UUID, the current user's id and PAGES as its tracking
                    // format.
                    val updatedBook = book.copy(
                        id = UuidGenerator.generateUuid(),
                        readingStatus = ReadingStatus.NONE,
                        startDate = null,
                        finishDate = null,
                        userRating = null,
                        userReview = null,
                        trackingFormat = TrackingFormat.PAGES,
                        userId = authRepository.getCurrentUserIdOrBlank(),
                    )
                    stateFlow.update { it.copy(uiState = UiState.Success(updatedBook)) }
                }
            }, onError = {
                stateFlow.update { currentState -> currentState.copy(uiState = UiState.Error()) }
            })
        }
    }

    private fun observeUserBook(identifier: String) {
        viewModelScope.launch {
            // Refetch the stats until the state update wins the compare-and-set
            var currentState = stateFlow.value
            // compareAndSet compares the whole state by equality. If the globalBook collector or
            // another writer changed the state during the fetch, the write fails and the stats are
            // fetched again against the newer state. This way a concurrent change is not
            // overwritten by a copy taken before it.
            var uiState = userBooksRepository.getBookStats(identifier).toUiState()
            while (!stateFlow.compareAndSet(
                    currentState, currentState.copy(uiState = uiState)
                )
            ) {
                currentState = stateFlow.value
                uiState = userBooksRepository.getBookStats(identifier).toUiState()
            }
        }
    }

    /**
     * The user's own stats for the work are tried first. On failure, the work and its editions are
     * fetched together and the author is looked up by the work's first author key.
     */
    private fun observeUnknownBook(workId: String) {
        viewModelScope.launch {
            userBooksRepository.getUserBookStats(
                authRepository.getCurrentUserIdOrBlank(), workId
            ).execute(onSuccess = { userBook ->
                stateFlow.update {
                    it.copy(uiState = UiState.Success(userBook))
                }
            }, onError = {
                launch {
                    // If either fetch fails, the error lambda below sets Error. Otherwise the
                    // first result gives synopsys, cover and title, and the second, named author,
                    // gives the page count (0 if missing) and publish date.
                    ResultCombiner.combineSuspend(
                        openLibraryRepository.fetchWork(workId),
                        openLibraryRepository.fetchEditions(workId),
                        { book, author ->
                            val authorName = book.authors?.firstOrNull()?.author?.key
                            if (authorName != null) {
                                // The author's name fills authors. When this lookup fails, the
                                // same book is shown with authors left out rather than as an
                                // error.
                                openLibraryRepository.fetchAuthor(authorName).execute(onSuccess = {
                                    stateFlow.update { currentState ->
                                        val stats = UserBookWithStats(
                                            synopsys = book.description,
                                            image = book.firstCoverImageUrl,
                                            pages = author.numberOfPages ?: 0,
                                            datePublished = author.publishDate,
                                            authors = it.name,
                                            title = book.title,
                                            workId = workId
                                        )
                                        currentState.copy(uiState = UiState.Success(stats))
                                    }
                                }, onError = {
                                    stateFlow.update { currentState ->
                                        val stats = UserBookWithStats(
                                            synopsys = book.description,
                                            image = book.firstCoverImageUrl,
                                            pages = author.numberOfPages ?: 0,
                                            datePublished = author.publishDate,
                                            title = book.title,
                                            workId = workId
                                        )
                                        currentState.copy(uiState = UiState.Success(stats))
                                    }

                                })
                            } else {
                                // A work with no author shows without one, as when the author lookup fails.
                                stateFlow.update { currentState ->
                                    currentState.copy(uiState = UiState.Success(UserBookWithStats(synopsys = book.description, image = book.firstCoverImageUrl, pages = author.numberOfPages ?: 0, datePublished = author.publishDate, title = book.title, workId = workId)))
                                }
                            }
                        },
                        {
                            stateFlow.update { currentState -> currentState.copy(uiState = UiState.Error()) }
                        },
                    )
                }
            })
        }
    }

    /**
     * Sets Loading first, so every reload after an action shows Loading until the chosen loader
     * writes its result.
     */
    fun initByBookType() {
        stateFlow.update { it.copy(uiState = UiState.Loading) }
        when (bookType) {
            is BookType.UserBookType -> {
                observeUserBook(identifier)
                // Channels are created once. A reload of a user book keeps the existing pair, and
                // addBookToLibrary creates its pair before calling here, so this branch skips. For
                // id abc, the names are book_listener:abc and book_stats_listener:abc.
                if (!::bookInfoChannel.isInitialized) {
                    bookInfoChannel =
                        userBooksRepository.createChannel("book_listener:$identifier")
                    bookStatsChannel = userBooksRepository.createChannel("book_stats_listener:$identifier")
                }
            }

            is BookType.UnknownBookType -> {
                observeUnknownBook(identifier)
            }

            is BookType.RemoteBookType -> {

            }

            is BookType.IsbnBookType -> {
                loadIsbnBook(identifier)
            }

            is BookType.OtherUsersBookType -> {
                loadOtherUsersBook(identifier)
            }
        }
    }

    /**
     * Unsubscribes both channels if they were ever created; before any user book has loaded, it
     * does nothing.
     */
    private suspend fun sendChannelUpdates() {
        if (!::bookInfoChannel.isInitialized) return
        userBooksRepository.unsubscribe(bookInfoChannel)
        userBooksRepository.unsubscribe(bookStatsChannel)
    }

    /**
     * Saves the shown book with the new status for the current user. CURRENTLY_READING stamps
     * startDate now, FINISHED stamps finishDate now, and any other status clears both dates.
     * Nothing happens unless the state holds a Success.
     */
    fun updateReadingStatus(readingStatus: ReadingStatus) {
        viewModelScope.launch {
            (stateFlow.value.uiState as? UiState.Success)?.data?.copy(
                readingStatus = readingStatus,
                startDate = if (readingStatus == ReadingStatus.CURRENTLY_READING) Clock.System.now() else null,
                finishDate = if (readingStatus == ReadingStatus.FINISHED) Clock.System.now() else null,
                userId = authRepository.getCurrentUserIdOrBlank()
            )?.asUserBook()?.let {
                userBooksRepository.saveBook(it)
                // The book is on a shelf now: reload it as the user's own.
                bookType = BookType.UserBookType
                // The reload loads by the saved book's id; initByBookType creates channels only if
                // none exist yet.
                identifier = it.id
                stateFlow.update { state -> state.copy(bookType = bookType) }
                initByBookType()
            }
        }
    }

    fun removeUserBook() {
        viewModelScope.launch {
            // Does nothing unless a book is loaded. The channels are left before the delete, and
            // the state is not changed here.
            val book = (stateFlow.value.uiState as? UiState.Success)?.data ?: return@launch
            sendChannelUpdates()
            userBooksRepository.deleteBook(book.id)
        }
    }

    fun addBookToLibrary() {
        viewModelScope.launch {
            val book = (stateFlow.value.uiState as? UiState.Success)?.data ?: return@launch
            // This new UUID serves both as the saved book's id and as the key of the new channels.
            val newGoodreadsId = UuidGenerator.generateUuid()
            book.copy(
                readingStatus = ReadingStatus.CURRENTLY_READING,
                startDate = Clock.System.now(),
                id = newGoodreadsId,
            ).asUserBook().let {
                userBooksRepository.saveBook(it)
                observeUserBook(newGoodreadsId)
                // Any old channels are left before the new pair for the new id replaces them.
                sendChannelUpdates()
                bookInfoChannel = userBooksRepository.createChannel("book_listener:${newGoodreadsId}")
                bookStatsChannel = userBooksRepository.createChannel("book_stats_listener:${newGoodreadsId}")
                identifier = newGoodreadsId
                // The book is on a shelf now, so it reloads as the user's own.
                bookType = BookType.UserBookType
                stateFlow.update { state -> state.copy(bookType = bookType) }
                initByBookType()
            }
        }
    }

    /**
     * Statuses other than FINISHED just save the new status and reload. FINISHED also stamps
     * finishDate and adds one reading log that covers the rest of the book.
     */
    fun changeReadingStatus(readingStatus: ReadingStatus) {
        viewModelScope.launch {
            val userBook = (stateFlow.value.uiState as? UiState.Success)?.data ?: return@launch
            if (readingStatus != ReadingStatus.FINISHED) {
                userBook.copy(readingStatus = readingStatus).asUserBook()
                    .let { userBooksRepository.saveBookDetails(it) }
                initByBookType()
                return@launch
            }

            userBook.copy(
                readingStatus = readingStatus,
                finishDate = Clock.System.now(),
            ).asUserBook().let { userBooksRepository.saveBookDetails(it) }


            // Worked example: a 300-page book with 120 pages and 40 percent read gives a log of
            // 180 pages, 60 percent and 0 minutes.
            val log = ReadingLog(
                bookId = userBook.id,
                date = Clock.System.now(),
                minutesRead = 0,
                pagesRead = userBook.pages - userBook.pagesRead,
                percentRead = 100 - userBook.percentRead,
                userId = authRepository.getCurrentUserIdOrBlank()
            )
            readingLogsRepository.addReadingLog(log)
            // The reload runs only after both the save and the log have been written.
            initByBookType()
        }
    }

    // viewModelScope is already cancelled here, so the channels are left from a scope of their own.
    override fun onCleared() {
        // The check and both unsubscribes run in this new IO scope, which is not tied to the
        // cleared model.
        CoroutineScope(Dispatchers.IO).launch {
            if (!::bookInfoChannel.isInitialized) return@launch
            userBooksRepository.unsubscribe(bookInfoChannel)
            userBooksRepository.unsubscribe(bookStatsChannel)
        }
    }

    /** Puts a finished (or dropped) book back on the currently-reading shelf, from today. */
    fun readAgain() {
        viewModelScope.launch {
            val userBook = (stateFlow.value.uiState as? UiState.Success)?.data ?: return@launch
            // finishDate is cleared and startDate restarts now; the saved book is then reloaded.
            userBook.copy(readingStatus = ReadingStatus.CURRENTLY_READING, startDate = Clock.System.now(), finishDate = null)
                .asUserBook().let { userBooksRepository.saveBookDetails(it) }
            initByBookType()
        }
    }
}
