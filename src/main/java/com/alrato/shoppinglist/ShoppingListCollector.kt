package com.alrato.shoppinglist

import SA.FlowCollector

/**
 * Passes the latest shopping list items to the adapter and refreshes list accessibility.
 */
class ShoppingListCollector(
    private val seasonBreak: SeasonBreak2
) : FlowCollector<List<ShoppingListItem>> {
    override suspend fun emit(items: List<ShoppingListItem>) {
        // Both steps get the same list instance, so the adapter and accessibility setup see
        // identical items.
        seasonBreak.run {
            shoppingListAdapter.submitList(items)
            setupRecyclerViewAccessibility(items)
        }
    }
}
