/*
 * Holds a list of BranchInfo results and a total count, built from JSON by Gson or read from a
 * Parcel. The list is written as its size followed by each element, and then totalCount.
 */
package com.alrato.sdk.services.branch.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetBranchResponse(
    @SerializedName("branches") val branches: List<BranchInfo>,
    @SerializedName("totalCount") val totalCount: Int
) : Parcelable {
    /**
     * Returns the Branch of the first entry flagged as default, or null when no entry is flagged
     * or the list is empty.
     */
    val defaultBranch
        get() = branches.firstOrNull { it.defaultBranch }?.branch

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This size prefix tells createFromParcel how many BranchInfo records to read before
        // totalCount.
        parcel.writeInt(branches.size)
        branches.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetBranchResponse> {
            override fun createFromParcel(parcel: Parcel) = GetBranchResponse(
                arrayListOf<BranchInfo>().apply {
                    repeat(parcel.readInt()) {
                        add(BranchInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<GetBranchResponse>(size)
        }
    }
}
