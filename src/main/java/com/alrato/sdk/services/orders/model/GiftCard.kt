/*
 * Carries a gift card's serial number and two optional prices, the remaining balance and the
 * amount to deduct. It parcels the serial first, then each price behind a 0/1 presence flag.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price

data class GiftCard(val serialNumber: String, val remainingBalance: Price?, val amountToDeduct: Price?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GiftCard> {

        /**
         * Reads fields in the order writeToParcel writes them. A flag of 0 yields null without
         * reading a Price.
         */
        override fun createFromParcel(parcel: Parcel): GiftCard =
                GiftCard(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        // Writes 0 for an absent price, or 1 followed by the price, so the reader knows whether a
        // Price follows.
        if (remainingBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remainingBalance.writeToParcel(parcel, flags)
        }
        if (amountToDeduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountToDeduct.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
