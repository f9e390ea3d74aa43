/*
 * Wraps a Branch with a default flag, a distance and a car-park collection flag, for Gson JSON
 * mapping and for Parcel or Java serialization. The nested Branch is written and read first, and
 * the three scalar values follow it in a fixed order that both methods must share.
 */
package com.alrato.sdk.services.branch.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BranchInfo(
    @SerializedName("branch") val branch: Branch,
    @SerializedName("defaultBranch") val defaultBranch: Boolean,
    @SerializedName("distance") val distance: Float = 0.0f,
    @SerializedName("carParkCollectionEnabled") val carParkCollectionAvailable: Boolean
) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        branch.writeToParcel(parcel, flags)
        parcel.writeInt(if (defaultBranch) 1 else 0)
        parcel.writeFloat(distance)
        parcel.writeInt(if (carParkCollectionAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BranchInfo> {
            override fun createFromParcel(parcel: Parcel) = BranchInfo(
                Branch.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BranchInfo?>(size)
        }
    }
}
