/*
 * Represents one order line as a data class and makes it Parcelable: writeToParcel flattens its
 * fields into a Parcel, and the nested Creator rebuilds them by reading the same values back in
 * exactly the same order. Nested ItemQuantity and Price values write and read themselves through
 * their own writeToParcel and CREATOR.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price

data class OrderLine(
        val lineNumber: String,
        val itemQuantity: ItemQuantity,
        val substitutionAllowed: Boolean?,
        val notesToShopper: String?,
        val personalisedCakesMessage: String?,
        val price: Price?,
        val unitPrice: Price?,
        val totalPrice: Price?,
        val depositCharge: Price?)
    : Parcelable {
    /**
     * Builds a line holding just the number and quantity, with every optional field null.
     */
    constructor(lineNumber: String, itemQuantity: ItemQuantity) :
            this(lineNumber, itemQuantity, null, null, null, null, null, null, null)

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence flag
        out.writeString(lineNumber)
        // The quantity has no presence flag, so it is always written, and the reader always
        // expects it right after the line number.
        itemQuantity.writeToParcel(out, flags)
        if (substitutionAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present flag is stored as two ints: true becomes 1 then 1, false becomes 1 then 0,
            // and null is the single int 0.
            out.writeInt(if (substitutionAllowed) 1 else 0)
        }

        // Strings need no flag here, because Parcel.writeString itself records null.
        out.writeString(notesToShopper)
        out.writeString(personalisedCakesMessage)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (unitPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            unitPrice.writeToParcel(out, flags)
        }
        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalPrice.writeToParcel(out, flags)
        }
        if (depositCharge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            depositCharge.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderLine> {
        /**
         * Arguments are evaluated top to bottom, which matches writeToParcel's order; swapping any
         * two reads would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): OrderLine = OrderLine(
                lineNumber = parcel.readString(),
                itemQuantity = ItemQuantity.CREATOR.createFromParcel(parcel),
                substitutionAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                notesToShopper = parcel.readString(),
                personalisedCakesMessage = parcel.readString(),
                price = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                unitPrice = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                totalPrice = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                depositCharge = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderLine?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLine> = Creator()
    }
}
