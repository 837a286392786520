/*
 * Declares the Koin dependency graph. single entries create one shared instance per Koin
 * container, made on first request. viewModel entries create one ViewModel per owner. Each bare
 * get() is resolved by the type of the constructor parameter it fills, so every such type must
 * have a definition in a loaded module. Entries with a destructured lambda take values from the
 * caller's parametersOf, matched by position.
 */
package app.di

import app.account.AccountManager
import app.core.Endpoints
import app.core.SettingsRepository
import addbook.ScanBookViewModel
import app.account.OpenLibraryFacade
import app.account.UserMigrator
import app.home.HomeViewModel
import app.importer.GoodreadsImportViewModel
import app.mybooks.BookStatusViewModel
import app.mybooks.MyBooksViewModel
import profile.edit.EditProfileState
import profile.edit.EditProfileViewModel
import app.ui.settings.SettingsViewModel
import app.profile.ProfileViewModel
import app.repository.ProfileRepository
import app.savetimedreading.SaveTimedReadingDialogState
import app.savetimedreading.SaveTimedReadingViewModel
import viewlogs.ViewLogsViewModel
import app.addlog.ui.AddLogManuallyScreenState
import app.addlog.ui.AddLogManuallyViewModel
import com.dradedex.bookbuddy.model.ReadingStatus
import app.login.LoginViewModel
import app.network.OpenLibraryClient
import app.repository.FeedRepository
import app.repository.FriendshipRepository
import app.repository.UsersRepository
import app.repository.GoalRepository
import app.repository.PostReactionRepository
import app.repository.ReadingLogRepository
import app.repository.SupabaseBookRepository
import bookdetail.BookDetailViewModel
import com.dradedex.bookbuddy.model.BookType
import com.dradedex.bookbuddy.model.UserBook
import edit.EditBookScreenState
import edit.EditBookViewModel
import yearlygoal.YearlyGoalViewModel
import search.SearchBookViewModel
import com.dradedex.bookbuddy.R
import app.feed.FeedViewModel
import app.friendstatus.FriendStatusViewModel
import app.friendstatus.UserScreenViewModel
import app.search.SearchViewModel
import friendrequests.FriendRequestsViewModel
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Everything that inject(), get(), koinInject() and koinViewModel() ask for. */
fun appModule() = module {
    // The one Supabase client shared by the repositories. Its URL comes from Endpoints, which
    // checks a system property before the string resource. The key always comes from the resource.
    single {
        val context = androidContext()
        createSupabaseClient(Endpoints.supabaseUrl, context.getString(R.string.supabase_key)) {
            install(Auth) {
                scheme = "luna"
                host = "login"
            }
            install(Postgrest)
            install(Storage)
            install(Realtime)
            install(Functions)
        }
    }
    // A shared scope for work that outlives screens. SupervisorJob keeps one failing child from
    // cancelling its siblings, and the work runs on the Default dispatcher.
    single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    // SettingsRepository takes the Application plus one injected dependency. Any constructor
    // change here must still match types that are defined above.
    single { SettingsRepository(androidApplication(), get()) }
    single { AccountManager(get(), get(), get()) }
    single { OpenLibraryClient() }
    single { OpenLibraryFacade(get()) }
    single { SupabaseBookRepository(get(), get()) }
    single { ReadingLogRepository(get(), get()) }
    single { FeedRepository(get(), get()) }
    single { PostReactionRepository(get(), get()) }
    single { UsersRepository(get(), get()) }
    single { FriendshipRepository(get(), get(), get()) }
    single { GoalRepository(get(), get(), get()) }
    // ProfileRepository takes four injected dependencies, one more than any other single entry
    // here.
    single { ProfileRepository(get(), get(), get(), get()) }
    single { UserMigrator(get(), get()) }

    // Each viewModel entry below builds a new instance for every ViewModel owner. Instances are
    // not shared between screens.
    viewModel { LoginViewModel(get()) }
    viewModel { HomeViewModel(get(), get(), get(), get(), get()) }
    viewModel { SearchBookViewModel(get(), get()) }
    viewModel { YearlyGoalViewModel(get(), get()) }
    viewModel { ScanBookViewModel(get(), get(), get()) }
    viewModel { GoodreadsImportViewModel(get(), get()) }
    viewModel { MyBooksViewModel(get()) }
    // The caller has to supply the EditProfileState through parametersOf. Koin fails to resolve
    // this entry without it.
    viewModel { (state: EditProfileState) -> EditProfileViewModel(get(), state) }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { ProfileViewModel(get(), get(), get()) }
    viewModel { (state: SaveTimedReadingDialogState) -> SaveTimedReadingViewModel(get(), get(), get(), state) }
    viewModel { (bookId: String) -> ViewLogsViewModel(bookId, get()) }
    // The saved form state comes first in the constructor and is followed by three injected
    // dependencies. The caller passes only the state.
    viewModel { (state: AddLogManuallyScreenState) -> AddLogManuallyViewModel(state, get(), get(), get()) }
    viewModel { (status: ReadingStatus) -> BookStatusViewModel(get(), status) }
    // bookType and identifier are taken from parametersOf in that order. Swapping them at the call
    // site would not match the declared types.
    viewModel { (bookType: BookType, identifier: String) -> BookDetailViewModel(get(), get(), get(), get(), bookType, identifier) }
    viewModel { (state: EditBookScreenState, book: UserBook) -> EditBookViewModel(state, book, get(), get()) }
    viewModel { SearchViewModel(get()) }
    // The userId passed in leads the constructor, followed by five injected dependencies, the most
    // of any entry here.
    viewModel { (userId: String) -> FriendStatusViewModel(userId, get(), get(), get(), get(), get()) }
    viewModel { UserScreenViewModel(get()) }
    viewModel { FriendRequestsViewModel(get(), get()) }
    viewModel { FeedViewModel(get(), get(), get()) }
}
