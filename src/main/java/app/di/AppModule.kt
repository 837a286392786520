package app.di

import app.account.AccountManager
import app.core.Endpoints
import app.core.SettingsRepository
import app.login.LoginViewModel
import com.dradedex.bookbuddy.R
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
    single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    single { SettingsRepository(androidApplication(), get()) }
    single { AccountManager(get(), get(), get()) }

    viewModel { LoginViewModel(get()) }
}
