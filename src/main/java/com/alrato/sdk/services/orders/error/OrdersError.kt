/*
 * Parcelable form of an order error body, filled by Gson from the "message" and "code" JSON
 * fields.
 */
package com.alrato.sdk.services.orders.error

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.order.error.OrderErrorCode

data class OrdersError(
    @SerializedName("message") private val message: String,
    @SerializedName("code") val code: OrderErrorCode
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The code is written by its enum name after the message; createFromParcel must read the
        // two strings in this same order.
        out.writeString(message)
        out.writeString(code.name)
    }

    companion object CREATOR : Parcelable.Creator<OrdersError> {

        override fun createFromParcel(parcel: Parcel): OrdersError {
            return OrdersError(
                message = parcel.readString()!!,
                code = OrderErrorCode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OrdersError>(size)
    }
}
