/*
 * Holds a branch's address and phone as seven strings, which Gson maps from JSON and which are
 * written to a Parcel in declaration order. createFromParcel reads them back in that same order,
 * so adding or moving a field means changing both methods together.
 */
package com.alrato.sdk.services.branch.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ContactDetails(
    @SerializedName("address1") val addressFirstLine: String,
    @SerializedName("address2") val addressSecondLine: String?,
    @SerializedName("postcode") val postcode: String,
    @SerializedName("county") val county: String?,
    @SerializedName("city") val city: String,
    @SerializedName("country") val country: String,
    @SerializedName("phone") val phone: String
) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressFirstLine)
        // Parcel.writeString accepts null, so the optional second line and county come back as
        // null.
        parcel.writeString(addressSecondLine)
        parcel.writeString(postcode)
        parcel.writeString(county)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactDetails> {
            override fun createFromParcel(parcel: Parcel) = ContactDetails(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ContactDetails?>(size)
        }
    }
}
