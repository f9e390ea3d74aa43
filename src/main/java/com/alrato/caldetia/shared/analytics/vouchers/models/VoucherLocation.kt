package com.alrato.caldetia.shared.analytics.vouchers.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class VoucherLocation(private val value: String) : Parcelable {
    /**
     * Fixed labels for where a voucher was shown. The text stays private, so callers pick a
     * location only through these factories.
     */
    companion object {
        fun accountTab() = VoucherLocation("Account Tab")
        fun checkoutReadyComplete() = VoucherLocation("Checkout 'Ready to Complete'")
        fun checkoutReadyGenericEotb() = VoucherLocation("Checkout 'Ready to Complete' - Generic EOTB")
        fun emptyTrolley() = VoucherLocation("Empty Trolley")
        fun rescanRequiredPrompt()= VoucherLocation("Rescan Required Prompt")
    }
}
