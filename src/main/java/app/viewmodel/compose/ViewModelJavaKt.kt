package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns an existing [ViewModel] or creates a new one scoped to a surrounding
 * [owner] or manually provided via [LocalViewModelStoreOwner]. The ViewModel
 * is also scoped to the given [key].
 *
 * @param modelClass The modelClass of the [ViewModel] to create.
 * @param owner The owner of the [ViewModel] that controls the scope and lifetime. By default,
 *              the owner is determined from the [LocalViewModelStoreOwner], otherwise it
 *              throws exception.
 * @param key The key to use to identify the [ViewModel].
 * @param factory The [ViewModelProvider.Factory] to use to instantiate
 *                the [ViewModel]. A [ViewModelProvider.Factory] will be determined
 *                automatically if not supplied.
 * @param extras A [CreationExtras] to pass into the factory's [ViewModel] creation.
 *
 * @throws IllegalStateException If there is no surrounding [owner] and no value provided
 *  via [LocalViewModelStoreOwner].
 */
@Composable
public fun <VM : ViewModel> viewModelJava(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner = LocalViewModelStoreOwner.getCurrent()
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
        // Extras default to the owner's own, so passing only a factory still supplies them.
        owner.defaultViewModelCreationExtras
    } else CreationExtras.Empty
): VM {
    // Converting to KClass routes both entry points through resolveViewModel, so the same class
    // and key return the same instance from either.
    return owner.resolveViewModel(modelClass.kotlin, key, factory, extras)
}
