/*
 * Holds a cached promotion and turns it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. The nullable Boolean and the price each
 * carry an int marker of 0 or 1 before their data.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedPromotion(
    val promotionDescription: String?,
    val promotionExpiryDate: String?,
    val promotionId: String,
    val ralteZoPromotion: Boolean?,
    val promotionUnitPrice: CachedPrice?,
    val promotionalPricePerUnit: String?,
    val promotionType: String,
    val hidden: Boolean
) : Parcelable {

    /**
     * Matches promotionType against enum names exactly, so other casing or an unknown value gives
     * null, unlike the case-insensitive CachedPromotionType.fromName.
     */
    val type: CachedPromotionType?
        get() = CachedPromotionType.entries.firstOrNull { it.name == promotionType }

    /**
     * A null description counts as not containing the text.
     */
    fun descriptionContains25Off() = promotionDescription?.contains("25%") ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promotionDescription)
        parcel.writeString(promotionExpiryDate)
        parcel.writeString(promotionId)
        // The lambda runs before the outer writeInt. For a non-null value, the marker 1 is written
        // first and then 1 or 0. For null, only a single 0 is written, and the reader then skips
        // the second read.
        parcel.writeInt(
            ralteZoPromotion.let {
                when (it) {
                    null -> 0
                    else -> {
                        parcel.writeInt(1)
                        if (it) 1 else 0
                    }
                }
            }
        )
        promotionUnitPrice.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    // The price's own fields follow its marker and are read back by
                    // CachedPrice.CREATOR.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(promotionalPricePerUnit)
        parcel.writeString(promotionType)
        parcel.writeInt(if (hidden) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CachedPromotion> {
            override fun createFromParcel(parcel: Parcel) = CachedPromotion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) CachedPrice.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<CachedPromotion>(size)
        }
    }
}
