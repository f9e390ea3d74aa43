/*
 * Counts trolley items by conflict category, with Gson field names matching the property names,
 * and parcels the three counts as ints.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrolleyItemCounts(

    @field:SerializedName("hardConflicts")
    val hardConflicts: Int,

    @field:SerializedName("noConflicts")
    val noConflicts: Int,

    @field:SerializedName("softConflicts")
    val softConflicts: Int

) : Parcelable {

    /**
     * Sum of all three categories, e.g. 2 hard, 5 none and 1 soft give 8; the Int addition wraps
     * silently on overflow.
     */
    val totalItemCount get() = hardConflicts + noConflicts + softConflicts

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hardConflicts)
        parcel.writeInt(noConflicts)
        parcel.writeInt(softConflicts)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<TrolleyItemCounts> {
        /**
         * Reads hard, no and soft conflicts in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = TrolleyItemCounts(parcel.readInt(), parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<TrolleyItemCounts?>(size)
    }
}
