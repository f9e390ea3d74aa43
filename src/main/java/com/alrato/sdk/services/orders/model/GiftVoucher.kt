/*
 * Carries a gift voucher's serial number, optional status and required value price. They are
 * parcelled in that order with no presence flags.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price

data class GiftVoucher(val serialNumber: String, val status: String?,
                       val value: Price) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GiftVoucher> {
        /**
         * Reads the three fields in write order. Status can come back null because writeString
         * accepts a null string.
         */
        override fun createFromParcel(parcel: Parcel): GiftVoucher =
                GiftVoucher(
                        parcel.readString(),
                        parcel.readString(),
                        Price.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<GiftVoucher?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        parcel.writeString(status)
        value.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0
}
