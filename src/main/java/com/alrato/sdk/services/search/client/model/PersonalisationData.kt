/*
 * Carries the maximum personal message length from JSON through an Android Parcel as one int,
 * written by writeToParcel and read back by CREATOR.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The default of 0 applies only when the constructor is called without this argument, and the
 * non-null Int has no separate absent state in the parcel.
 */
data class PersonalisationData(
    @SerializedName("maxPersonalMessageLength") var maxPersonalMessageLength: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalisationData> =
                object : Parcelable.Creator<PersonalisationData> {
                    override fun createFromParcel(parcel: Parcel): PersonalisationData {
                        return PersonalisationData(
                            maxPersonalMessageLength = parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<PersonalisationData?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(maxPersonalMessageLength)
        }
    }
}
