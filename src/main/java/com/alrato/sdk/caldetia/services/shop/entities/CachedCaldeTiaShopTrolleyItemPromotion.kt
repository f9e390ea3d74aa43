/*
 * Describes a promotion on a trolley item (an optional id, a description and a status) and
 * round-trips it through a Parcel as three strings in a fixed order.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotionStatus as PromotionStatus

/**
 * Value class representing a promotion on an item in a trolley
 */
data class CachedCaldeTiaShopTrolleyItemPromotion(
    val id: String?,
    val description: String,
    val status: PromotionStatus
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id may be null; writeString stores the null and readString returns it, so no
        // separate flag is needed.
        out.writeString(id)
        out.writeString(description)
        // The status is kept by enum name, and the reader's valueOf throws when the name has no
        // PromotionStatus constant.
        out.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPromotion> =
            object : Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPromotion> {
                override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopTrolleyItemPromotion {
                    // description is non-null, so if a null is read back the !! throws, while a
                    // null id is passed through unchanged.
                    return CachedCaldeTiaShopTrolleyItemPromotion(
                        id = parcel.readString(),
                        description = parcel.readString()!!,
                        status = PromotionStatus.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<CachedCaldeTiaShopTrolleyItemPromotion?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
