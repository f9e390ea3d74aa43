/*
 * Parcelable pair of a cached order and its optional delivery tracking data. CachedOrder writes
 * its fields first. An int marker follows: 0 when there is no delivery information, or 1 followed
 * by the entity's own fields. The creator reads everything back in that same order.
 */
package com.alrato.sdk.services.orders.local.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.deliverytrack.cache.model.DeliveryTrackEntity

data class CachedOrderInformationItem(
    val cachedOrder: CachedOrder,
    val deliveryInformation: DeliveryTrackEntity?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        cachedOrder.writeToParcel(out, flags)
        if (deliveryInformation == null) writeInt(0) else {
            writeInt(1)
            deliveryInformation.writeToParcel(out, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<CachedOrderInformationItem> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CachedOrderInformationItem(
                CachedOrder.CREATOR.createFromParcel(parcel),
                if(readInt() == 0) null else DeliveryTrackEntity.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<CachedOrderInformationItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CachedOrderInformationItem> = ParcelCreator()
    }
}
