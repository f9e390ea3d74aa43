/*
 * Provides a SaveableStateHolder that is itself saved and restored through its own Saver, and on
 * every recomposition points it at the current parent registry.
 */
package compose.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Create a SaveableStateHolder.
 */
@Composable
fun rememberSaveableStateHolder(): SaveableStateHolder {
    return rememberSaveable(
        saver = SaveableStateRegistryImpl.Saver,
        init = { SaveableStateRegistryImpl() }
    ).also {
        it.parentRegistry = LocalSaveableStateRegistry.current
    }
}
