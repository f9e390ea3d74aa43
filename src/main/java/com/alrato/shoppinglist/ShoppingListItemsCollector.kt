package com.alrato.shoppinglist

/**
 * Collects shopping list items from the ViewModel and updates the Adapter.
 */
class ShoppingListItemsCollector(private val seasonBreak: BaseShoppingListFragment<*>) {
    suspend operator fun invoke() {
        // One collector instance receives every list this flow emits during this call.
        seasonBreak.viewModel.observeItems()
            .collect(ShoppingListCollector(seasonBreak))
    }
}
