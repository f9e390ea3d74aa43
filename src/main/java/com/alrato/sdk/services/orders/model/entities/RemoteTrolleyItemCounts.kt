/*
 * Holds counts of trolley items split into hard, soft and no conflicts, filled from JSON by Gson
 * and sent between Android components as a Parcel. writeToParcel and the Creator must keep the
 * same field order.
 */
package com.alrato.sdk.services.orders.model.entities

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RemoteTrolleyItemCounts(

    @SerializedName("hardConflicts")
    val hardConflicts: Int,

    @SerializedName("noConflicts")
    val noConflicts: Int,

    @SerializedName("softConflicts")
    val softConflicts: Int

) : Parcelable {

    /**
     * Computed on each read and never parceled: 2 hard, 5 none and 1 soft give 8.
     */
    val totalItemCount: Int
        get() = hardConflicts + noConflicts + softConflicts

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(hardConflicts)
        writeInt(noConflicts)
        writeInt(softConflicts)
    }

    class Creator : Parcelable.Creator<RemoteTrolleyItemCounts> {
        /**
         * Reads in the order writeToParcel wrote: hard, none, soft.
         */
        override fun createFromParcel(parcel: Parcel): RemoteTrolleyItemCounts =
            RemoteTrolleyItemCounts(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<RemoteTrolleyItemCounts?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteTrolleyItemCounts> = Creator()
    }

}
