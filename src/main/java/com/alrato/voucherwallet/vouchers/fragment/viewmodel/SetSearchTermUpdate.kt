package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import state.VouchersScreenState

/**
 * Function that copies the screen state with an updated search term.
 */
internal class SetSearchTermUpdate(
    private val searchTerm: String,
) : (VouchersScreenState) -> VouchersScreenState {
    /**
     * Only the list state changes; tabs, tab state and view state are not rebuilt.
     */
    override fun invoke(screenState: VouchersScreenState): VouchersScreenState {
        return screenState.copy(
            listState = screenState.listState.withSearchTerm(searchTerm),
        )
    }
}
