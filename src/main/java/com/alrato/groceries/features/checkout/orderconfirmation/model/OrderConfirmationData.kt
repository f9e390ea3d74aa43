/*
 * Carries a placed order's details to the confirmation screen as a Parcel, so they survive process
 * and saved-state boundaries. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. The slot type travels as its enum name and the dates as serialized objects. The prices
 * are nested parcelables that may be null, and the boolean is stored as an int.
 */
package com.alrato.groceries.features.checkout.orderconfirmation.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.OrderPrice
import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.ZonedDateTime

data class OrderConfirmationData(
    val orderId: String,
    val slotType: SlotType,
    val slotStartDateTime: ZonedDateTime,
    val slotEndDateTime: ZonedDateTime,
    val melbeLioCutOffDate: ZonedDateTime?,
    val fullAddress: String,
    val estimatedTotal: OrderPrice?,
    val giftVoucherTotals: OrderPrice?,
    val giftCardTotals: OrderPrice?,
    val balanceToPay: OrderPrice?,
    val containsEntertainingLines: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Each write here must line up with the matching read in createFromParcel, because a
        // mismatch shifts every value after it.
        parcel.writeString(orderId)
        // On read, valueOf throws IllegalArgumentException if the stored name matches no SlotType
        // constant.
        parcel.writeString(slotType.name)
        parcel.writeSerializable(slotStartDateTime)
        parcel.writeSerializable(slotEndDateTime)
        // writeSerializable accepts null, so a missing cut-off date comes back as null.
        parcel.writeSerializable(melbeLioCutOffDate)
        parcel.writeString(fullAddress)
        parcel.writeParcelable(estimatedTotal, flags)
        parcel.writeParcelable(giftVoucherTotals, flags)
        parcel.writeParcelable(giftCardTotals, flags)
        parcel.writeParcelable(balanceToPay, flags)
        // Encoded as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (containsEntertainingLines) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderConfirmationData> {
        override fun createFromParcel(parcel: Parcel): OrderConfirmationData {
            // The !! on the required strings throws NullPointerException instead of building an
            // object with a null id or address. The nested prices are read with this class's
            // loader.
            return OrderConfirmationData(
                parcel.readString()!!,
                SlotType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readString()!!,
                parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<OrderConfirmationData?> {
            return arrayOfNulls(size)
        }
    }
}
