/*
 * Runs settings actions in the view model's coroutine scope: export fetches the books, writes CSV
 * off the main thread and emits one success flag; the two account actions each launch one
 * AccountManager call.
 */
package app.ui.settings

import app.account.AccountManager
import app.account.FetchResult
import app.core.exportCsv
import app.repository.SupabaseBookRepository
import com.github.doyaaaaaken.kotlincsv.dsl.csvWriter
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Settings' account and data actions: CSV export of the user's books, sign-out, account deletion. */
class SettingsViewModel(
    private val userBooksRepository: SupabaseBookRepository,
    private val accountManager: AccountManager,
) : ViewModel() {
    /**
     * Without replay, a result emitted while nobody collects is lost; the one-slot buffer only
     * keeps emit from waiting on a slow collector.
     */
    private val exports = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** One value per export: whether the file was written. */
    fun exportResults(): SharedFlow<Boolean> = exports

    /** Writes the user's books to luna_books.csv in Downloads. */
    fun exportToCsv() {
        viewModelScope.coroutineScope.launch {
            val books = userBooksRepository.observeBooks()
            // && short-circuits, so a failed fetch yields false without writing; otherwise
            // runCatching turns any exception while writing into false.
            val written = books is FetchResult.SuccessResult && withContext(Dispatchers.IO) {
                runCatching {
                    // Null title, authors or rating become empty cells, keeping every row aligned
                    // with the header.
                    val rows = listOf(listOf("Title", "Authors", "Pages", "Status", "Rating")) +
                        books.data.map { listOf(it.title.orEmpty(), it.authors.orEmpty(), it.pages.toString(), it.readingStatus.name, it.userRating?.toString().orEmpty()) }
                    exportCsv(csvWriter().writeAllAsString(rows), "luna_books")
                }.isSuccess
            }
            exports.emit(written)
        }
    }

    fun signOut() {
        viewModelScope.coroutineScope.launch { accountManager.migrateLegacyPreferences() }
    }

    fun deleteAccount() {
        viewModelScope.coroutineScope.launch { accountManager.deleteAccount() }
    }
}
