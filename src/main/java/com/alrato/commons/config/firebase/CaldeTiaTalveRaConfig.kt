/*
 * Holds an on/off flag and an unparsed branch id string from the "branch_ids" JSON key, and copies
 * both through a Parcel field by field.
 */
package com.alrato.commons.config.firebase

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CaldeTiaTalveRaConfig(
    val enabled: Boolean = false,
    @SerializedName("branch_ids") val branchIds: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first as 1 or 0 and read back as nonzero; createFromParcel reads the string
        // second, so both orders must match.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(branchIds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CaldeTiaTalveRaConfig> {
        override fun createFromParcel(parcel: Parcel): CaldeTiaTalveRaConfig {
            return CaldeTiaTalveRaConfig(
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CaldeTiaTalveRaConfig?> {
            return arrayOfNulls(size)
        }
    }
}
