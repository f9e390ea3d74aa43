/*
 * Reduces the screen state after a voucher load: it updates the tab at the given index, rebuilds
 * the tab state with the current search flag, and derives the view state from the selected tab and
 * the loading and refresh flags.
 */
package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import state.VouchersScreenState
import state.VouchersViewState
import tab.TabState

/**
 * Function that updates tabs + tabState + viewState from loaded vouchers.
 */
internal class VoucherStateUpdate(
    private val viewModel: VouchersFragmentViewModel,
    private val tabIndex: Int,
    private val tabState: TabState,
    private val loadState: VouchersViewState,
    private val selectedTab: Int?,
    private val isRefresh: Boolean,
) : (VouchersScreenState) -> VouchersScreenState {
    override fun invoke(it: VouchersScreenState): VouchersScreenState {
        val tabs = VouchersFragmentViewModel.updateTabStateStatic(viewModel, it.tabs, tabIndex)
        val updatedTabState = VouchersFragmentViewModel.createTabStateStatic(viewModel, tabState, it.listState.isSearchActive)
        // True if either loading flag is set.
        val showInstructions = loadState.isLoading || loadState.status.isLoading
        val viewState = VouchersFragmentViewModel.buildViewStateStatic(viewModel, selectedTab, showInstructions, isRefresh)
        // The first three fields are passed by position, so the effect keeps its current value.
        return it.copy(tabs, updatedTabState, viewState)
    }
}
