package app.core

import android.content.Context
import com.dradedex.bookbuddy.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The backend addresses, from the settings in res/values (this machine's stand-ins), or from the
 * bookbuddy.* properties that name others (tests start the stand-ins on free ports).
 */
object Endpoints : KoinComponent {
    private fun setting(property: String, resource: Int) = System.getProperty(property) ?: get<Context>().getString(resource)

    val supabaseUrl by lazy { setting("bookbuddy.supabase_url", R.string.supabase_url) }
    val openLibraryUrl by lazy { setting("bookbuddy.open_library_url", R.string.open_library_url) }
    val coversUrl by lazy { setting("bookbuddy.covers_url", R.string.covers_url) }
}
