/*
 * Returns a ViewModel of the given class and fills in any missing arguments at the call site. If
 * no owner is given, it uses ViewModelStoreOwners.current and fails with an error when that is
 * null. Extras come from the owner's defaults when the owner has a default factory, and are empty
 * otherwise.
 */
package viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
public fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner =
        ViewModelStoreOwners.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
): VM {
    // The Java class is turned into a KClass before the call.
    return viewModelStoreOwner.createViewModel(
        modelClass = modelClass.kotlin,
        key = key,
        factory = factory,
        extras = extras
    )
}
