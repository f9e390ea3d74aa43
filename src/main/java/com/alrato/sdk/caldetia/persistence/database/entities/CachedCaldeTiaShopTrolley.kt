/*
 * Holds a cached trolley with its shop id and totals. It is parcelled as two strings followed by
 * the totals' own fields, written inline.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopTrolley(
    val trolleyId: String,
    val shopId: String,
    val totals: CachedCaldeTiaShopTrolleyTotals
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(trolleyId)
            writeString(shopId)
            // Totals are written straight into the same parcel with no class name or null marker.
            // The reader must therefore call the totals CREATOR directly at exactly this position.
            totals.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CachedCaldeTiaShopTrolley> {
        override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopTrolley {
            return CachedCaldeTiaShopTrolley(
                trolleyId = parcel.readString()!!,
                shopId = parcel.readString()!!,
                totals = CachedCaldeTiaShopTrolleyTotals.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CachedCaldeTiaShopTrolley?> {
            return arrayOfNulls(size)
        }
    }
}
