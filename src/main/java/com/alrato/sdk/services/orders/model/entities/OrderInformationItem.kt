/*
 * Carries a cached order and its optional delivery tracking record through an Android parcel. The
 * order is written first, then an int marker: 0 when there is no tracking record, or 1 followed by
 * the record. The creator reads everything back in that same order.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.deliverytrack.cache.model.DeliveryTrackEntity

internal data class OrderInformationItem(
    var orderEntity: OrderEntity,
    var deliveryInformation: DeliveryTrackEntity? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        orderEntity.writeToParcel(parcel, flags)
        // The marker is how the reader knows whether the record is null, so createFromParcel must
        // check it before reading any tracking fields.
        deliveryInformation.let { deliveryTrackEntity ->
            if (deliveryTrackEntity == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                deliveryTrackEntity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderInformationItem> {

        override fun createFromParcel(parcel: Parcel): OrderInformationItem {
            return OrderInformationItem(
                OrderEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeliveryTrackEntity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OrderInformationItem?> {
            return arrayOfNulls(size)
        }
    }
}
