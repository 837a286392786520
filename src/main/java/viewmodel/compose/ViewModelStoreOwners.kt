/*
 * Holds a composition local for the ViewModelStoreOwner. The provides function wraps an owner so a
 * caller can supply it to the composition, and current reads it back for viewModel.
 */
package viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.compose.ui.platform.LocalView

object ViewModelStoreOwners {
    /**
     * The default of null lets current fall back to searching the view tree when no owner was
     * provided.
     */
    private val localViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to an owner found outside the composition when none was provided
    val current: ViewModelStoreOwner?
        @Composable
        get() = localViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()

    fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return localViewModelStoreOwner.provides(viewModelStoreOwner)
    }
}
