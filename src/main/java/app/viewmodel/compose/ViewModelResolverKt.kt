package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal fun <VM : ViewModel> ViewModelStoreOwner.resolveViewModel(
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // Factory precedence: the explicit factory, then the owner's default factory, then the
    // provider's own default for the owner.
    val vmProvider = when {
        factory != null -> {
            ViewModelProvider.create(
                store = this.viewModelStore,
                factory = factory,
                extras = extras
            )
        }
        // The first two branches pass the given extras; the last builds from the owner alone and
        // does not use them.
        this is HasDefaultViewModelProviderFactory ->
            ViewModelProvider.create(
                store = this.viewModelStore,
                factory = this.defaultViewModelProviderFactory,
                extras = extras
            )
        else -> ViewModelProvider.create(owner = this)
    }

    // The key separates several instances of one class in the same store; the same class and key
    // return the existing instance.
    val viewModel = when {
        key != null -> vmProvider[key, modelClass]
        else -> vmProvider[modelClass]
    }

    return viewModel
}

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
public fun <VM : ViewModel> viewModelWithDefaults(
    modelClass: KClass<VM>,
    owner: ViewModelStoreOwner = LocalViewModelStoreOwner.getCurrent()
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
        // Default arguments run in order, so owner is resolved before extras reads it; the error
        // fires only when no owner is passed and none is found.
        owner.defaultViewModelCreationExtras
    } else CreationExtras.Empty
): VM {

    return owner.resolveViewModel(modelClass, key, factory, extras)
}
