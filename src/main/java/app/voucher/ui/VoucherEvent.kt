/*
 * Models user actions as a sealed class in which each subtype forwards itself to the matching
 * VoucherEventHandler callback, so the handler gets typed arguments without inspecting the event.
 * Retry and Close carry no data and are singletons.
 */
package app.voucher.ui

import app.voucher.state.VoucherCategory

sealed class VoucherEvent {
    abstract fun handle(handler: VoucherEventHandler)

    data class ChangeVoucherSelection(val promoCode: String,
                                      val supportedCategoryName: VoucherCategory,
                                      val select: Boolean) : VoucherEvent() {
        override fun handle(handler: VoucherEventHandler) {
            handler.onChangeVoucherSelection(promoCode, supportedCategoryName, select)
        }
    }

    object Retry : VoucherEvent() {
        override fun handle(handler: VoucherEventHandler) {
            handler.onRetry()
        }
    }

    object Close : VoucherEvent() {
        override fun handle(handler: VoucherEventHandler) {
            handler.onClose()
        }
    }
}
