package productlist

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Lambda: () -> ViewModelStore */
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * viewModelStore is read fresh from the resolved owner on every call.
     */
    override fun invoke(): ViewModelStore = FragmentViewModelLazyKt.a(lazy).viewModelStore
}
