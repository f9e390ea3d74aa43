/*
 * Holds the details of a confirmed order and moves them through a Parcel. Strings and the flag use
 * plain Parcel calls, the dates go through Java serialization, the slot type goes by its enum
 * name, and the prices travel as nested Parcelables. createFromParcel must read them in exactly
 * the order and types that writeToParcel writes. toString replaces the address with a fixed mask
 * and prints every other field as is.
 */
package com.alrato.groceries.features.checkout.confirmation.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.ZonedDateTime

data class OrderConfirmationData(
        val orderId: String,
        val slotType: SlotType,
        val slotStartDateTime: ZonedDateTime,
        val slotEndDateTime: ZonedDateTime,
        val melbeLioCutOffDate: ZonedDateTime?,
        val fullAddress: String,
        val estimatedTotal: Price?,
        val giftVoucherTotals: Price?,
        val giftCardTotals: Price?,
        val balanceToPay: Price?,
        val containsEntertainingLines: Boolean
        ): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        // The slot type is stored by name and rebuilt with SlotType.valueOf, so the name read must
        // match an existing constant or valueOf throws.
        out.writeString(slotType.name)
        out.writeSerializable(slotStartDateTime)
        out.writeSerializable(slotEndDateTime)
        // The cut-off date is the only nullable date, and the nullable cast on read lets a null
        // written here come back as null.
        out.writeSerializable(melbeLioCutOffDate)
        out.writeString(fullAddress)
        // Any price may be null. The class loader passed to readParcelable on read is what lets
        // the nested Price be rebuilt.
        out.writeParcelable(estimatedTotal, flags)
        out.writeParcelable(giftVoucherTotals, flags)
        out.writeParcelable(giftCardTotals, flags)
        out.writeParcelable(balanceToPay, flags)
        out.writeInt(if (containsEntertainingLines) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderConfirmationData> {

        /**
         * The reads use !! on orderId, slot type and fullAddress, and they cast both slot times
         * without ?, so a null at any of those positions throws.
         */
        override fun createFromParcel(parcel: Parcel): OrderConfirmationData = OrderConfirmationData(
                orderId = parcel.readString()!!,
                slotType = SlotType.valueOf(parcel.readString()!!),
                slotStartDateTime = parcel.readSerializable() as ZonedDateTime,
                slotEndDateTime = parcel.readSerializable() as ZonedDateTime,
                melbeLioCutOffDate = parcel.readSerializable() as ZonedDateTime?,
                fullAddress = parcel.readString()!!,
                estimatedTotal = parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                giftVoucherTotals = parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                giftCardTotals = parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                balanceToPay = parcel.readParcelable(OrderConfirmationData::class.java.classLoader),
                containsEntertainingLines =  parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<OrderConfirmationData?> = arrayOfNulls(size)
    }

    override fun toString(): String =
            "OrderConfirmationData(orderId=$orderId, slotType=$slotType, slotStartDateTime=$slotStartDateTime, slotEndDateTime=$slotEndDateTime, melbeLioCutOffDate=$melbeLioCutOffDate, fullAddress=■■■, estimatedTotal=$estimatedTotal, giftVoucherTotals=$giftVoucherTotals, giftCardTotals=$giftCardTotals, balanceToPay=$balanceToPay, containsEntertainingLines=$containsEntertainingLines)"
}
