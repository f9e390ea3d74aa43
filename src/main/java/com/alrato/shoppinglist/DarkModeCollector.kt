package com.alrato.shoppinglist

import SA.FlowCollector

/**
 * Applies dark mode when enabled.
 */
class DarkModeCollector(private val seasonBreak: SeasonBreak2) : FlowCollector<Boolean> {
    override suspend fun emit(darkModeEnabled: Boolean) {
        // A false value does nothing, so dark mode already applied stays applied.
        if (darkModeEnabled) {
            seasonBreak.setupDarkMode()
        }
    }
}
