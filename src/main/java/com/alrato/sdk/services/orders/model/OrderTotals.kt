/*
 * Merges optional estimated and actual totals into display figures, preferring actual values and
 * falling back to estimated ones. Each getter resolves its own fallback chain, so any of them is
 * null when both sides lack that field. The pair is parcelled as two flag-prefixed optional nested
 * objects, estimated first.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price

data class OrderTotals(val estimated: OrderEstimatedTotals?, val actual: OrderActualTotals?) : Parcelable {

    /**
     * Unlike the other figures, this one checks the estimated card payment first, and only then
     * falls back to priceToPay.
     */
    val balanceToPay: Price?
        get() = estimated?.paymentCard ?: priceToPay

    val carrierBagCharge: Price?
        get() = actual?.carrierBagCharge ?: estimated?.carrierBagCharge

    val deliveryCharge: Price?
        get() = actual?.deliveryCharge ?: estimated?.deliveryCharge

    val depositCharge: Price?
        get() = actual?.depositCharge ?: estimated?.depositCharge

    /**
     * Once actuals exist, this uses the picked price; otherwise it uses the estimated order-lines
     * charge.
     */
    val orderItemTotal: Price?
        get() = actual?.pickedPrice ?: estimated?.orderLinesCharge

    val paymentsByGiftCards: Price?
        get() = estimated?.giftCards

    /**
     * A missing card total or amount counts as 0f, and the comparison is exact, so only a nonzero
     * amount counts as a gift payment.
     */
    private val hasGiftCardPayments: Boolean
        get() = (paymentsByGiftCards?.amount ?: 0f) != 0f

    val paymentsByGiftVouchers: Price?
        get() = estimated?.giftVouchers

    private val hasGiftVoucherPayments: Boolean
        get() = (paymentsByGiftVouchers?.amount ?: 0f) != 0f

    /**
     * Has three steps: actual paid, then estimated toPay, then estimated totalPrice. total below
     * drops the last step, so total can be null while priceToPay is not.
     */
    val priceToPay: Price?
        get() = actual?.paid ?: estimated?.toPay ?: estimated?.totalPrice

    val savings: Price?
        get() = actual?.savings ?: estimated?.totalSavings

    val total: Price?
        get() = actual?.paid ?: estimated?.toPay

    /**
     * True whenever there is no actual paid value, which is exactly when total and priceToPay come
     * from estimates.
     */
    val isEstimatedTotal: Boolean
        get() = actual?.paid == null

    fun hasGiftPayments(): Boolean = hasGiftCardPayments || hasGiftVoucherPayments

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each part is written as a 0/1 flag followed by the part itself, and Creator reads them back
     * in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (estimated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            estimated.writeToParcel(out, flags)
        }
        if (actual == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actual.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OrderTotals> {
        override fun createFromParcel(parcel: Parcel): OrderTotals {
            return OrderTotals(
            if (parcel.readInt() == 0) null else OrderEstimatedTotals.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OrderActualTotals.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OrderTotals?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTotals> = Creator()
    }
}
