package com.alrato.voucherwallet.vouchers.fragment.viewmodel

/**
 * Function wrapper that forwards view voucher wallet actions to the view model.
 */
internal class ViewVoucherWalletFunction(
    private val viewModel: VouchersFragmentViewModel
) : (String) -> Unit {
    /**
     * The id is forwarded unchanged, with no check for empty values.
     */
    override fun invoke(voucherId: String) {
        VouchersFragmentViewModel.viewVoucherWalletStatic(viewModel, voucherId)
    }
}
