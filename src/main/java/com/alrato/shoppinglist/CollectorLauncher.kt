/*
 * Starts four collectors in the caller's coroutine scope, each in its own coroutine, so they run
 * side by side and all end when that scope is cancelled.
 */
package com.alrato.shoppinglist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches every flow collector used by the shopping list screen.
 */
class CollectorLauncher(private val seasonBreak: BaseShoppingListFragment<*>) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.run {
            // Each collect suspends while its flow stays active, so running these in one coroutine
            // would stall the ones after it.
            launch { ShoppingListItemsCollector(seasonBreak).invoke() }
            launch { KeyboardCloseCollector(seasonBreak).invoke() }
            launch { StateFlowCollector(seasonBreak).invoke() }
            launch { DarkModeFlowCollector(seasonBreak).invoke() }
        }
    }
}
