package com.alrato.shoppinglist

/**
 * Observes the dark mode flow and applies the theme when enabled.
 */
class DarkModeFlowCollector(private val seasonBreak: BaseShoppingListFragment<*>) {
    suspend operator fun invoke() {
        // Every true emission calls setupDarkMode again, including repeats.
        seasonBreak.viewModel.observeTickAllState()
            .collect(DarkModeCollector(seasonBreak))
    }
}
