package com.alrato.voucherwallet.vouchers.fragment.viewmodel

/**
 * Function wrapper for view model action to refresh all vouchers.
 */
internal class RefreshAllVouchersFunction(
    private val viewModel: VouchersFragmentViewModel
) : () -> Unit {
    /**
     * Lets the refresh be handed over as a plain () -> Unit callback.
     */
    override fun invoke() {
        viewModel.refreshAllVouchers()
    }
}
