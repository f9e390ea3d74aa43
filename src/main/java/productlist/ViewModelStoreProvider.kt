/*
 * Supplies a view model store, taken from an owner that is resolved lazily.
 */
package productlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Lambda: () -> ViewModelStore */
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading lazy.value creates the owner on first use, and later calls reuse it.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
