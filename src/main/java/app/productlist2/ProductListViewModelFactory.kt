/*
 * Builds view models for AndroidX's saved-state machinery by passing the SavedStateHandle and a
 * string lookup to an injected factory.
 */
package app.productlist2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.alrato.sdk.services.search.model.SearchParams

class ProductListViewModelFactory<T : SearchParams>(private val assistedInjectFactory: ProductListViewModel.Factory<T>,
                                                    private val getString: (Int) -> String,
                                                    owner: SavedStateRegistryOwner,
                                                    defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The key and modelClass are ignored, and whatever assistedInjectFactory.create returns is
     * cast to K, so callers must ask for a class that the result satisfies.
     */
    override fun <K : ViewModel> create(key: String, modelClass: Class<K>, handle: SavedStateHandle): K =
        assistedInjectFactory.create(handle, getString) as K
}
