package com.alrato.caldetia.shared.analytics.vouchers.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class VoucherLocation(val value: String) : Parcelable {
    /**
     * Fixed labels for where a voucher was shown; the tracker reads the text back as the event's
     * location.
     */
    companion object {
        fun accountTab() = VoucherLocation("Account Tab")
        fun checkoutReadyComplete() = VoucherLocation("Checkout 'Ready to Complete'")
        fun checkoutReadyGenericEotb() = VoucherLocation("Checkout 'Ready to Complete' - Generic EOTB")
        fun emptyTrolley() = VoucherLocation("Empty Trolley")
        fun rescanRequiredPrompt()= VoucherLocation("Rescan Required Prompt")
    }
}
