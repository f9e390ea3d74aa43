package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

public object LocalViewModelStoreOwner {

    /**
     * Defaults to null so getCurrent() can fall back to the view tree when nothing was provided.
     */
    private val localStore = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * Returns the owner provided through this composition local or, if none was provided,
     * the one found in the view tree of the current view; `null` if neither exists.
     */
    @Composable
    public fun getCurrent(): ViewModelStoreOwner? = localStore.current
        ?: findViewTreeViewModelStoreOwner()

    /**
     * Use with CompositionLocalProvider to override the owner for a subtree.
     */
    public infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> =
        localStore.provides(viewModelStoreOwner)
}
