/*
 * Carries one order summary row (id, status, date, value text and top spacing) and moves it
 * through a Parcel by hand. writeToParcel writes five strings, with enums stored by name, and
 * CREATOR reads them back in the same order.
 */
package com.alrato.groceries.shared.viewmodels.order

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.sdk.services.orders.model.OrderStatus

data class OrderSummaryData(
    val id: String,
    val status: OrderStatus,
    val date: String,
    val value: String,
    val topSpacing: OrderListItem.TopSpacing,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * All five fields go out as strings in a fixed order that createFromParcel must follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status.name)
        dest.writeString(date)
        dest.writeString(value)
        dest.writeString(topSpacing.name)
    }

    companion object {
        @JvmField
        @Suppress("detekt.UnusedPrivateProperty", "UNUSED_PARAMETER")
        val CREATOR = object : Parcelable.Creator<OrderSummaryData> {
            // Each readString()!! throws on a null entry, and valueOf throws when a stored enum
            // name is not a constant.
            override fun createFromParcel(parcel: Parcel): OrderSummaryData {
                val id = parcel.readString()!!
                val statusName = parcel.readString()!!
                val date = parcel.readString()!!
                val value = parcel.readString()!!
                val topSpacingName = parcel.readString()!!
                return OrderSummaryData(
                    id,
                    OrderStatus.valueOf(statusName),
                    date,
                    value,
                    OrderListItem.TopSpacing.valueOf(topSpacingName),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderSummaryData?>(size)
        }
    }
}
