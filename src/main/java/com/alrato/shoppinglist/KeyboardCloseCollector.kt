package com.alrato.shoppinglist

/**
 * Collects keyboard-close events and closes the keyboard.
 */
class KeyboardCloseCollector(private val seasonBreak: BaseShoppingListFragment<*>) {
    suspend operator fun invoke() {
        // Each close event from the ViewModel goes to one KeyboardCloser instance.
        seasonBreak.viewModel.observeRefreshes()
            .collect(KeyboardCloser(seasonBreak))
    }
}
