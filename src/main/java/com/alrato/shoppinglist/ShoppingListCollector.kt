package com.alrato.shoppinglist

import app.shoppinglist.state.ShoppingListRow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the latest shopping list items to the adapter and refreshes list accessibility.
 */
class ShoppingListCollector(
    private val seasonBreak: BaseShoppingListFragment<*>
) : FlowCollector<List<ShoppingListRow>> {
    override suspend fun emit(items: List<ShoppingListRow>) {
        // Both steps get the same list instance, so the adapter and accessibility setup see
        // identical items.
        seasonBreak.run {
            shoppingListAdapter.submitList(items)
            setupRecyclerViewAccessibility(items)
        }
    }
}
