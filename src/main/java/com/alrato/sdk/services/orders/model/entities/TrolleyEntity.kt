/*
 * Models the whole trolley as a Parcelable data class whose defaults describe an empty trolley
 * with the standard id. writeToParcel flattens the fields in declaration order, and CREATOR
 * rebuilds them by reading in exactly that order. Totals are written after a presence flag,
 * booleans as 1/0 ints and the contents type by its enum name.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.trolley.model.TrolleyContentsType

/**
 * I represent Trolley.
 *
 * [id] defaults to [TROLLEY_ID].
 * Holds information about the entire trolley (like totals) and
 * information about slots and order types.
 */
data class TrolleyEntity(

    val id: Long = TROLLEY_ID,

    val orderId: String? = null,

    val trolleyTotals: TrolleyTotals? = null,

    val isAmendingOrder: Boolean = false,

    val contentsType: TrolleyContentsType = TrolleyContentsType.NONE,

    val slotChangeable: Boolean = true,

    val slotTypeValid: Boolean = true,

    val valsaNia: String = "NOT_ALLOWED"

) : Parcelable {
    /**
     * True only for the exact string "ALLOWED"; the default "NOT_ALLOWED" and any other value give
     * false.
     */
    val isValsaNiaAllowed get() = valsaNia == "ALLOWED"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(orderId)
        // Presence flag followed by the totals themselves
        if (trolleyTotals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The totals' own fields follow flag 1 inline, and the reader sees the flag and hands
            // the same parcel to TrolleyTotals.CREATOR.
            trolleyTotals.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isAmendingOrder) 1 else 0)
        // Stored by name so valueOf can restore it; a name with no matching constant makes reading
        // throw.
        parcel.writeString(contentsType.name)
        parcel.writeInt(if (slotChangeable) 1 else 0)
        parcel.writeInt(if (slotTypeValid) 1 else 0)
        parcel.writeString(valsaNia)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<TrolleyEntity> {
        /**
         * Arguments are read positionally in the write order; any change to either side must be
         * mirrored in the other.
         */
        override fun createFromParcel(parcel: Parcel) = TrolleyEntity(parcel.readLong(), parcel.readString(), if (parcel.readInt() == 0) null else TrolleyTotals.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, TrolleyContentsType.valueOf(parcel.readString()!!), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<TrolleyEntity?>(size)
    }
}
