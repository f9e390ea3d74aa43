/*
 * Carries an order's gift cards, gift vouchers and payment card across a Parcel. writeToParcel and
 * the nested Creator share one field order: gift cards, then vouchers, then the card.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable

data class OrderPayment(
        val giftCards: List<GiftCard>?,
        val giftVouchers: List<GiftVoucher>?,
        val paymentCard: PaymentCard?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size
        if (giftCards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Two gift cards are written as 1, 2, then each card; an empty list is written as 1,
            // 0, which stays distinct from null (0).
            out.writeInt(giftCards.size)
            giftCards.forEach { it.writeToParcel(out, flags) }
        }
        if (giftVouchers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(giftVouchers.size)
            giftVouchers.forEach { it.writeToParcel(out, flags) }
        }

        if (paymentCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentCard.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OrderPayment> {
        override fun createFromParcel(parcel: Parcel): OrderPayment = OrderPayment(
                giftCards = if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { GiftCard.CREATOR.createFromParcel(parcel) }
                },
                giftVouchers = if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { GiftVoucher.CREATOR.createFromParcel(parcel) }
                },
                paymentCard = if (parcel.readInt() == 0) null else PaymentCard.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderPayment?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPayment> = Creator()
    }
}
