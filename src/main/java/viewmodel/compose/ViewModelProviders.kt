/*
 * Builds a ViewModelProvider over the owner's store and gets the requested ViewModel from it.
 */
package viewmodel.compose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal fun <T : ViewModel> ViewModelStoreOwner.createViewModel(
    modelClass: KClass<T>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): T {
    // An explicit factory takes priority, then the owner's default factory. Otherwise the provider
    // is built from the owner alone, and the extras are not passed in that case.
    val viewModelProvider = if (factory != null) {
        ViewModelProvider.create(this.viewModelStore, factory, extras)
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            extras
        )
    } else {
        ViewModelProvider.create(this)
    }

    // With a key, each key keeps its own instance of the same class. Without a key, the provider's
    // default key for the class is used.
    return if (key != null) {
        viewModelProvider.get(key, modelClass)
    } else {
        viewModelProvider.get(modelClass)
    }
}
