/*
 * Holds a cached snapshot of a shop session (shop, branch and customer identifiers, optional
 * transaction and rescan references, status and two flags) and moves it through an Android Parcel.
 * A Parcel carries no field names, so writeToParcel and the CREATOR's createFromParcel must handle
 * the fields in the same order. Adding or reordering a field means changing both methods together.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus as ShopStatus

/**
 * Value class for representing a shop
 * @property shopId Identifier info about a shop
 * @property branchId Identifier info about a store
 * @property customerId Identifier info about a user
 * @property shopStatus Current status of the shop
 */
data class CachedCaldeTiaShop(
    val shopId: String,
    val branchId: String,
    val customerId: Int,
    val transactionId: String?,
    val rescanId: String?,
    val showOccasionalRescanMessage: Boolean,
    val shopStatus: ShopStatus,
    val isCustomerFeedbackProvided: Boolean
) : Parcelable {
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shopId)
        out.writeString(branchId)
        out.writeInt(customerId)
        out.writeString(transactionId)
        out.writeString(rescanId)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (showOccasionalRescanMessage) 1 else 0)
        // The status is stored by its enum name, so on reading, valueOf throws if the name matches
        // no ShopStatus constant.
        out.writeString(shopStatus.name)
        out.writeInt(if (isCustomerFeedbackProvided) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShop> = object : Parcelable.Creator<CachedCaldeTiaShop> {
            override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShop {
                // Reads in write order; the !! on shopId, branchId and the status name throws if
                // any of those strings comes back null, while transactionId and rescanId may stay
                // null.
                return CachedCaldeTiaShop(
                    shopId = parcel.readString()!!,
                    branchId = parcel.readString()!!,
                    customerId = parcel.readInt(),
                    transactionId = parcel.readString(),
                    rescanId = parcel.readString(),
                    showOccasionalRescanMessage = parcel.readInt() != 0,
                    shopStatus = ShopStatus.valueOf(parcel.readString()!!),
                    isCustomerFeedbackProvided = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CachedCaldeTiaShop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
