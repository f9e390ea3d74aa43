/*
 * Wraps a trolley's id, its owning shop id and its totals as a Parcelable, nesting the totals' own
 * parcel form after the two ids so that reading must follow the same order.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Value class representing a trolley
 */
data class CachedCaldeTiaShopTrolley(
    val trolleyId: String,
    val shopId: String,
    val totals: CachedCaldeTiaShopTrolleyTotals
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trolleyId)
        out.writeString(shopId)
        // Totals are written inline with no presence flag because the property is non-null, so the
        // reader must consume them right after shopId.
        totals.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolley> =
            object : Parcelable.Creator<CachedCaldeTiaShopTrolley> {
                override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopTrolley {
                    return CachedCaldeTiaShopTrolley(
                        trolleyId = parcel.readString()!!,
                        shopId = parcel.readString()!!,
                        totals = parcelableCreator<CachedCaldeTiaShopTrolleyTotals>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CachedCaldeTiaShopTrolley?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
