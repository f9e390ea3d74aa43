package com.alrato.shoppinglist

/**
 * Collects shopping list items from the ViewModel and updates the Adapter.
 */
class ShoppingListItemsCollector(private val seasonBreak: SeasonBreak2) {
    suspend operator fun invoke() {
        // One collector instance receives every list this flow emits during this call.
        seasonBreak.viewModel.shoppingListItems()
            .collect(ShoppingListCollector(seasonBreak))
    }
}
