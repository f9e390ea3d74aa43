/*
 * Holds one shop session's state: shop and branch ids, its trolley, optional transaction and
 * rescan ids, a status and two flags. It can be passed through an Android Parcel. Callers build
 * instances through create, which runs shopId through normaliseId. The Parcel creator calls the
 * private constructor directly with the id exactly as written. writeToParcel and
 * CaldeTiaShopCreator must agree field by field on order and encoding.
 */
package com.alrato.sdk.domain.core.shop

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolley
import ids.normaliseId
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus as ShopStatus

class CaldeTiaShop private constructor(
    val shopId: String,
    val branchId: String,
    val trolley: CaldeTiaShopTrolley,
    val transactionId: String?,
    val rescanId: String?,
    val showOccasionalRescanMessage: Boolean,
    val shopStatus: ShopStatus,
    val isCustomerFeedbackProvided: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaldeTiaShop> = CaldeTiaShopCreator()

        /**
         * This is the public construction path. Only shopId is normalised; every other argument is
         * stored unchanged.
         */
        fun create(
            shopId: String,
            branchId: String,
            trolley: CaldeTiaShopTrolley,
            transactionId: String?,
            rescanId: String?,
            showOccasionalRescanMessage: Boolean,
            shopStatus: ShopStatus,
            isCustomerFeedbackProvided: Boolean
        ) = CaldeTiaShop(
            normaliseId(shopId),
            branchId,
            trolley,
            transactionId,
            rescanId,
            showOccasionalRescanMessage,
            shopStatus,
            isCustomerFeedbackProvided
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopId)
        parcel.writeString(branchId)
        // The trolley is written inline, so createFromParcel must read it with
        // CaldeTiaShopTrolley.CREATOR at this same position.
        trolley.writeToParcel(parcel, flags)
        parcel.writeString(transactionId)
        parcel.writeString(rescanId)
        parcel.writeInt(if (showOccasionalRescanMessage) 1 else 0)
        // Status is stored by enum name. Renaming a ShopStatus constant makes existing parcels
        // fail in valueOf with IllegalArgumentException.
        parcel.writeString(shopStatus.name)
        parcel.writeInt(if (isCustomerFeedbackProvided) 1 else 0)
    }

    class CaldeTiaShopCreator : Parcelable.Creator<CaldeTiaShop> {

        /**
         * Bypasses normaliseId and restores shopId as read. Any required string that comes back
         * null throws at its !!.
         */
        override fun createFromParcel(parcel: Parcel) = CaldeTiaShop(
            shopId = parcel.readString()!!,
            branchId = parcel.readString()!!,
            trolley = CaldeTiaShopTrolley.CREATOR.createFromParcel(parcel),
            transactionId = parcel.readString(),
            rescanId = parcel.readString(),
            showOccasionalRescanMessage = parcel.readInt() != 0,
            shopStatus = ShopStatus.valueOf(parcel.readString()!!),
            isCustomerFeedbackProvided = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CaldeTiaShop>(size)
    }
}
