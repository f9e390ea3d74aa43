/*
 * Calls setupDarkMode on the fragment for each true value; false values are ignored, so nothing is
 * reverted here.
 */
package com.alrato.shoppinglist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies dark mode when enabled.
 */
class DarkModeCollector(private val seasonBreak: BaseShoppingListFragment<*>) : FlowCollector<Boolean> {
    override suspend fun emit(darkModeEnabled: Boolean) {
        if (darkModeEnabled) {
            seasonBreak.setupDarkMode()
        }
    }
}
