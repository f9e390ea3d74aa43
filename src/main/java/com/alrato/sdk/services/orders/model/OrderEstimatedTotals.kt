/*
 * Carries a set of order totals (charges, savings, total price and amount to pay), each an
 * optional Price, and flattens them into an Android Parcel so they can travel between components.
 * writeToParcel and Creator.createFromParcel must walk the thirteen fields in the same order,
 * because a Parcel holds no field names, only a sequence of values. The CREATOR companion field
 * exposes the Creator so the Android framework can rebuild instances.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price

/**
 * The constructor parameter order is the wire order used by createFromParcel, so adding, removing
 * or reordering a property means changing both writeToParcel and createFromParcel together.
 */
data class OrderEstimatedTotals(
    val giftCards: Price?,
    val giftVouchers: Price?,
    val paymentCard: Price?,
    val deliveryCharge: Price?,
    val depositCharge: Price?,
    val carrierBagCharge: Price?,
    val orderLinesCharge: Price?,
    val offerSavings: Price?,
    val membershipSavings: Price?,
    val incentiveSavings: Price?,
    val totalSavings: Price?,
    val totalPrice: Price?,
    val toPay: Price?
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // Each nullable price is written after a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the argument order in createFromParcel; giftCards is
        // written first and read first.
        if (giftCards == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The Price writes its own contents straight after the flag and is read back with
            // Price.CREATOR.
            giftCards.writeToParcel(parcel, flags)
        }
        if (giftVouchers == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            giftVouchers.writeToParcel(parcel, flags)
        }
        if (paymentCard == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            paymentCard.writeToParcel(parcel, flags)
        }
        if (deliveryCharge == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            deliveryCharge.writeToParcel(parcel, flags)
        }
        if (depositCharge == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            depositCharge.writeToParcel(parcel, flags)
        }
        if (carrierBagCharge == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            carrierBagCharge.writeToParcel(parcel, flags)
        }
        if (orderLinesCharge == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            orderLinesCharge.writeToParcel(parcel, flags)
        }
        if (offerSavings == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            offerSavings.writeToParcel(parcel, flags)
        }
        if (membershipSavings == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            membershipSavings.writeToParcel(parcel, flags)
        }
        if (incentiveSavings == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            incentiveSavings.writeToParcel(parcel, flags)
        }
        if (totalSavings == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            totalSavings.writeToParcel(parcel, flags)
        }
        if (totalPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            totalPrice.writeToParcel(parcel, flags)
        }
        // toPay is the last field written, matching the last constructor argument read back.
        if (toPay == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            toPay.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<OrderEstimatedTotals> {
        /**
         * Each argument reads an int flag, then a Price only when the flag is non-zero. For
         * example, if giftCards was null, the first read gets 0 and yields null, and the next
         * readInt is giftVouchers' flag, so one out-of-step field shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) = OrderEstimatedTotals(
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)),
            (if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel))
        )

        /**
         * Returns an array of nulls that the framework fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int) = arrayOfNulls<OrderEstimatedTotals>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEstimatedTotals> = Creator()
    }

}
