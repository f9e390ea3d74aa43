/*
 * Holds one voucher product's details and copies them into an Android Parcel and back by hand.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order. The two
 * nullable non-string fields are each preceded by a 0/1 presence int, so that null survives the
 * round trip.
 */
package com.alrato.sdk.domain.core.loyalty.incentiveoffers

import android.os.Parcel
import android.os.Parcelable

data class VoucherProductInfo(
    val lineNumber: String,
    val productId: String?,
    val name: String,
    val image: String,
    val isFavourite: Boolean?,
    val price: Float?,
    val sponsorshipId: String?,
    val packageSize: String?,
    val hasPromotion: Boolean,
    val promotionDescription: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoucherProductInfo> {
            // Reads fields in exactly the write order. The !! calls throw if lineNumber, name or
            // image comes back as null.
            override fun createFromParcel(parcel: Parcel) = VoucherProductInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<VoucherProductInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNumber)
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(image)
        // A null value writes a single 0. true writes 1 then 1, and false writes 1 then 0. The
        // reader therefore consumes one or two ints to match what was written.
        isFavourite.let { isFavourite ->
            if (isFavourite == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isFavourite) 1 else 0)
            }
        }
        // Uses the same presence-flag scheme for price, so a null price takes one int in the
        // Parcel and a present price takes an int plus a float.
        price.let { price ->
            if (price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(price)
            }
        }
        parcel.writeString(sponsorshipId)
        parcel.writeString(packageSize)
        parcel.writeInt(if (hasPromotion) 1 else 0)
        parcel.writeString(promotionDescription)
    }
}
