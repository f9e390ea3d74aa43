package com.alrato.voucherwallet.vouchers.fragment.viewmodel

/**
 * Function wrapper for view model action to refresh all vouchers.
 */
internal class RefreshAllVouchersAction(
    private val viewModel: VouchersFragmentViewModel
) : () -> Unit {
    /**
     * Makes the same call as RefreshAllVouchersFunction, as a () -> Unit.
     */
    override fun invoke() {
        viewModel.refreshAllVouchers()
    }
}
