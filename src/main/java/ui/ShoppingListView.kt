/*
 * Extends the shopping list view model with a top bar state stream and setters for header and
 * footer visibility.
 */
package ui

import com.alrato.shoppinglist.ShoppingListViewModel
import kotlinx.coroutines.flow.StateFlow
import app.topbar.TopAppBarState

interface ShoppingListView : ShoppingListViewModel {
    val sessionUpdates: StateFlow<TopAppBarState?>
    fun setHeaderVisible(visible: Boolean)
    fun setFooterVisible(visible: Boolean)
}
