package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import state.VouchersScreenState
import state.VouchersViewState

/**
 * Function that replaces the view state of the screen state.
 */
internal class SetVoucherListUpdate(
    private val vouchers: VouchersViewState,
) : (VouchersScreenState) -> VouchersScreenState {
    /**
     * Only the view state is replaced; every other field keeps its value.
     */
    override fun invoke(it: VouchersScreenState): VouchersScreenState {
        return it.copy(viewState = vouchers)
    }
}
