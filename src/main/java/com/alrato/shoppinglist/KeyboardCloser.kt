package com.alrato.shoppinglist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes the keyboard when an event requests it.
 */
class KeyboardCloser(private val seasonBreak: BaseShoppingListFragment<*>) : FlowCollector<Unit> {
    /**
     * The Unit payload carries no data; every emission closes the keyboard.
     */
    override suspend fun emit(event: Unit) {
        seasonBreak.closeKeyboard()
    }
}
