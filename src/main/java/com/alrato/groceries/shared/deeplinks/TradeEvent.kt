/*
 * Parcelable event holding a category id, a name and an active flag, written by hand. The boolean
 * is stored as an int, 1 or 0.
 */
package com.alrato.groceries.shared.deeplinks

import android.os.Parcel
import android.os.Parcelable

data class TradeEvent(val categoryId: String, val name: String, val isActive: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(name)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeEvent> {
        override fun createFromParcel(parcel: Parcel): TradeEvent {
            // Reads the fields back in the order writeToParcel wrote them. The non-null assertions
            // throw if a string slot holds null.
            return TradeEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TradeEvent?> {
            return arrayOfNulls(size)
        }
    }
}
