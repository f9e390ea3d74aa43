/*
 * Wraps a trolley id string in an inline value class that writes itself to a parcel as a single
 * string.
 */
package com.alrato.caldetia.domain.models.shop.trolley

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class TrolleyId(val value: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<TrolleyId> {
        override fun createFromParcel(parcel: Parcel): TrolleyId {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return TrolleyId(value = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrolleyId?> {
            return arrayOfNulls(size)
        }
    }
}
