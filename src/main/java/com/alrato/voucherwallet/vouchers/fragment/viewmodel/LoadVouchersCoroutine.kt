/*
 * Loads vouchers for the view model as a suspending call: it resets the selected tab, fetches
 * through the all-vouchers use case, hands both result lists back, then refreshes state.
 */
package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that loads all vouchers and stores them in the view model.
 */
internal class LoadVouchersCoroutine(
    private val isRefresh: Boolean,
    private val viewModel: VouchersFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Instruction tracking runs only on a refresh, not on a first load.
        if (isRefresh) {
            VouchersFragmentViewModel.trackInstructionsIfNeededStatic(viewModel)
        }
        VouchersFragmentViewModel.resetSelectedTabStatic(viewModel)
        val getAllVouchers = VouchersFragmentViewModel.getGetAllVouchers(viewModel)
        val vouchersResult = getAllVouchers.execute()
        val vouchers = vouchersResult.vouchers
        val availableVouchers = vouchersResult.availableVouchers
        VouchersFragmentViewModel.applyAvailableVouchers(viewModel, availableVouchers)
        VouchersFragmentViewModel.storeVouchersStatic(viewModel, vouchers)
        // Comes last so the refreshed state sees both stored lists.
        VouchersFragmentViewModel.refreshStateStatic(viewModel)
    }
}
