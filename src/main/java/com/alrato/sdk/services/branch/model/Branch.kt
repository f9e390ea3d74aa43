/*
 * Holds one branch record that Gson maps from JSON keys and that can move through an Android
 * Parcel or Java serialization. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, with ContactDetails written inline between the name and the default
 * flag.
 */
package com.alrato.sdk.services.branch.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Branch(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("contactDetails") val contactDetails: ContactDetails,
    @SerializedName("defaultBranch") val defaultBranch: Boolean,
    @SerializedName("services") val services: List<ServiceType>
) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Contact fields go straight into this parcel, so the reader must call
        // ContactDetails.CREATOR at exactly this position.
        contactDetails.writeToParcel(parcel, flags)
        parcel.writeInt(if (defaultBranch) 1 else 0)
        parcel.writeInt(services.size)
        // Services are written as a count and then enum names; for example, [GROCERY] writes 1 and
        // then "GROCERY".
        services.forEach { parcel.writeString(it.name) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Branch> {
            override fun createFromParcel(parcel: Parcel) = Branch(
                parcel.readLong(),
                parcel.readString()!!,
                ContactDetails.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                arrayListOf<ServiceType>().apply {
                    repeat(parcel.readInt()) {
                        // valueOf throws IllegalArgumentException if a written name matches no
                        // ServiceType constant.
                        add(ServiceType.valueOf(parcel.readString()!!))
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Branch?>(size)
        }
    }
}
