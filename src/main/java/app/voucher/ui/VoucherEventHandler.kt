/*
 * Receives the callbacks dispatched by VoucherEvent.handle: a selection change, close, and retry.
 */
package app.voucher.ui

import app.voucher.state.VoucherCategory

interface VoucherEventHandler {
    fun onChangeVoucherSelection(promoCode: String,
                                 supportedCategoryName: VoucherCategory,
                                 select: Boolean)

    fun onClose()
    fun onRetry()
}
