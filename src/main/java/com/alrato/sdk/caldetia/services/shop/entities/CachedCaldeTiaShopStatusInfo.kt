/*
 * Carries a shop's status with its optional transaction and rescan references through an Android
 * Parcel, written and read as three strings in one fixed order.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus as ShopStatus

/**
 * Value class for holding information about a shop's status
 * @property shopStatus Current status of the shop
 */
data class CachedCaldeTiaShopStatusInfo(
    val shopStatus: ShopStatus,
    val transactionId: String?,
    val rescanId: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The status goes first by enum name, and createFromParcel restores it with valueOf, which
        // throws if the name matches no constant.
        out.writeString(shopStatus.name)
        out.writeString(transactionId)
        out.writeString(rescanId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopStatusInfo> = object : Parcelable.Creator<CachedCaldeTiaShopStatusInfo> {
            override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopStatusInfo {
                // A null transactionId or rescanId survives the round trip because writeString and
                // readString both accept null.
                return CachedCaldeTiaShopStatusInfo(
                    shopStatus = ShopStatus.valueOf(parcel.readString()!!),
                    transactionId = parcel.readString(),
                    rescanId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CachedCaldeTiaShopStatusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
