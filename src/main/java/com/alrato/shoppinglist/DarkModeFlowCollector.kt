package com.alrato.shoppinglist

/**
 * Observes the dark mode flow and applies the theme when enabled.
 */
class DarkModeFlowCollector(private val seasonBreak: SeasonBreak2) {
    suspend operator fun invoke() {
        // Every true emission calls setupDarkMode again, including repeats.
        seasonBreak.viewModel.darkModeEnabled()
            .collect(DarkModeCollector(seasonBreak))
    }
}
