package compose.saveable

import androidx.compose.runtime.Composable

/**
 * Each key keeps its own saved state until removeState drops it.
 */
interface SaveableStateHolder {
    /**
     * Associate [key] with the parametrized [content] from this holder.
     */
    @Composable
    fun providePreserved(key: Any, content: @Composable () -> Unit)

    /**
     * Removes saved data for a given [key].
     */
    fun removeState(key: Any)
}
