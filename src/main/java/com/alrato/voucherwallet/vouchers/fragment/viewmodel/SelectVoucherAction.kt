package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import com.alrato.voucherwallet.shared.ui.model.UiAvailableVoucher

/**
 * Function wrapper for view model action to select a voucher.
 */
internal class SelectVoucherAction(
    private val viewModel: VouchersFragmentViewModel,
    private val voucher: UiAvailableVoucher
) : () -> Unit {
    /**
     * The voucher is fixed at construction, so each voucher needs its own instance.
     */
    override fun invoke() {
        viewModel.selectVoucher(voucher)
    }
}
