package app.recipes.ui

import androidx.compose.runtime.MutableIntState

// Stores the newly selected tab, then notifies the caller.
internal class ServingsChangeCallback(
    private val onTabSelected: (Int) -> Unit,
    private val selectedTab: MutableIntState,
) : (Int) -> Unit {
    /**
     * The selection is stored first, so onTabSelected is called only after the new index is
     * recorded.
     */
    override fun invoke(index: Int) {
        selectedTab.intValue = index
        onTabSelected(index)
    }
}
