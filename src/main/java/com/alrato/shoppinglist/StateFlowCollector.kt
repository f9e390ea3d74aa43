package com.alrato.shoppinglist

/**
 * Collects UI state and applies it to the screen.
 */
class StateFlowCollector(private val seasonBreak: BaseShoppingListFragment<*>) {
    suspend operator fun invoke() {
        // States from uiState are handed to one StateCollector in emission order.
        seasonBreak.viewModel.observeMessages()
            .collect(StateCollector(seasonBreak))
    }
}
