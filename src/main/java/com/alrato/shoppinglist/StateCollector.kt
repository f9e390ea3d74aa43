package com.alrato.shoppinglist

import kotlinx.coroutines.flow.FlowCollector
import app.shoppinglist.state.ShoppingListState

/**
 * Applies new UI state to the shopping list screen.
 */
class StateCollector(private val seasonBreak: BaseShoppingListFragment<*>) : FlowCollector<ShoppingListState> {
    override suspend fun emit(state: ShoppingListState) {
        // Every state is applied in full; nothing is skipped or compared here.
        seasonBreak.onNewState(state)
    }
}
