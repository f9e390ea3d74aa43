package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import state.VouchersScreenState
import state.VouchersViewState

/**
 * Function that replaces the view state of the screen state.
 */
internal class SetBannerUpdate(
    private val banner: VouchersViewState,
) : (VouchersScreenState) -> VouchersScreenState {
    /**
     * Only the view state is swapped for the banner state; other fields stay.
     */
    override fun invoke(it: VouchersScreenState): VouchersScreenState {
        return it.copy(viewState = banner)
    }
}
