/*
 * Carries an enabled flag and the branch id list from "branch_ids", and copies both through a
 * Parcel in a fixed order.
 */
package com.alrato.commons.firebase.domain

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class InStoreClipToCardInfo(
    val enabled: Boolean,
    @SerializedName("branch_ids") val branches: List<String>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeStringList(branches)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InStoreClipToCardInfo> {
        /**
         * Reads in write order; the !! throws if the Parcel holds a null list at that spot.
         */
        override fun createFromParcel(parcel: Parcel) = InStoreClipToCardInfo(
            enabled = parcel.readInt() != 0,
            branches = parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<InStoreClipToCardInfo?> = arrayOfNulls(size)
    }
}
