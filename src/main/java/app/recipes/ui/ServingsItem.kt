/*
 * Shows the servings tab row as a lazy-list item. The selected index is read from the shared
 * MutableIntState. A remembered ServingsChangeCallback stores each new selection in that state
 * before passing it on to onTabSelected.
 */
package app.recipes.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.persistent.PersistentList

internal class ServingsItem(
    private val tabs: PersistentList<String>,
    private val onTabSelected: (Int) -> Unit,
    private val selectedTab: MutableIntState,
) {
    @Composable
    fun invoke(host: LazyItemScope) {
        val selectedIndex = getSelectedTabIndex(selectedTab)
        // The callback is rebuilt only when onTabSelected changes; selectedTab is not a key.
        val onChange: (Int) -> Unit = remember(onTabSelected) {
            ServingsChangeCallback(onTabSelected, selectedTab)
        }
        showTabContent(selectedIndex, tabs, onChange)
    }
}
