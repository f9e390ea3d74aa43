package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import state.VouchersScreenState

/**
 * Function that copies the screen state with an updated tab filter.
 */
internal class SetFilterUpdate(
    private val filter: String,
) : (VouchersScreenState) -> VouchersScreenState {
    /**
     * Only the list state changes; unlike ApplyFilterUpdate, tabs and view state are not rebuilt.
     */
    override fun invoke(screenState: VouchersScreenState): VouchersScreenState {
        return screenState.copy(
            listState = screenState.listState.withFilter(filter),
        )
    }
}
