package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import effect.VouchersEffect
import state.VouchersScreenState
import tab.TabState

/**
 * Function that rebuilds the tabs, tab state and view state of the screen state and sets its effect.
 */
internal class ApplyFilterUpdate(
    private val viewModel: VouchersFragmentViewModel,
    private val tabState: TabState,
    private val isRefresh: Boolean,
    private val effect: VouchersEffect?,
) : (VouchersScreenState) -> VouchersScreenState {
    override fun invoke(it: VouchersScreenState): VouchersScreenState {
        val tabs = VouchersFragmentViewModel.updateTabStateStatic(viewModel, it.tabs)
        // Search is passed as inactive here, whatever the current list state holds.
        val updatedTabState = VouchersFragmentViewModel.createTabStateStatic(viewModel, tabState, false)
        // Only the refresh flag is passed; the other view state arguments keep their defaults.
        val viewState = VouchersFragmentViewModel.buildViewStateStatic(viewModel, isRefresh = isRefresh)
        // Positional arguments must follow the constructor order of VouchersScreenState; a null
        // effect is stored as null.
        return it.copy(tabs, updatedTabState, viewState, effect)
    }
}
