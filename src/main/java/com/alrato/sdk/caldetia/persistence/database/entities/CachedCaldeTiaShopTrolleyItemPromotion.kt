/*
 * Stores a promotion's optional id with a description and a status, parcelling the three strings
 * in declaration order and reading them back in that order.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopTrolleyItemPromotion(
    val id: String?,
    val description: String,
    val status: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a missing id travels as a null string rather than
        // behind the separate presence flag that the item uses.
        out.writeString(this.id)
        out.writeString(this.description)
        out.writeString(this.status)
    }

    class ParcelCreator : Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPromotion> {

        /**
         * Only id is read without !!, so a null id survives the round trip, while a null
         * description or status throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            CachedCaldeTiaShopTrolleyItemPromotion(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<CachedCaldeTiaShopTrolleyItemPromotion?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPromotion> = ParcelCreator()
    }
}
