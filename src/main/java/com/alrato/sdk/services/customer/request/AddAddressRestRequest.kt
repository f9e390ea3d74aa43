/*
 * Carries a new postal address and its addressee as a Gson request body that can also travel
 * through an Android Parcel. The SerializedName keys map the JSON names line1 to line3 onto
 * lineOne to lineThree. writeToParcel and AddressRequestCreator are a matched pair. The addressee
 * is written first, then seven strings in a fixed order, and the creator reads them back in
 * exactly that order.
 */
package com.alrato.sdk.services.customer.request

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.customer.model.Addressee
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AddAddressRestRequest(
        @field:SerializedName("addressee") val addressee : Addressee
        , @field:SerializedName("country") val country : String
        , @field:SerializedName("line1") val lineOne : String
        , @field:SerializedName("line2") val lineTwo : String
        , @field:SerializedName("line3") val lineThree : String
        , @field:SerializedName("postalCode") val postalCode : String
        , @field:SerializedName("region") val region : String
        , @field:SerializedName("town") val town : String
) : Parcelable {
    /**
     * A parcel holds values by position, not by name, so any reordering here must be copied into
     * createFromParcel.
     */
    override fun writeToParcel(out : Parcel, flags : Int) {
        addressee.writeToParcel(out, flags)
        out.writeString(country)
        out.writeString(lineOne)
        out.writeString(lineTwo)
        out.writeString(lineThree)
        out.writeString(postalCode)
        out.writeString(region)
        out.writeString(town)
    }

    override fun describeContents() : Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR : Parcelable.Creator<AddAddressRestRequest> = AddressRequestCreator()
    }

    class AddressRequestCreator : Parcelable.Creator<AddAddressRestRequest> {
        /**
         * Each readString()!! throws if it reads a null, so a parcel that writeToParcel did not
         * produce fails instead of yielding null fields.
         */
        override fun createFromParcel(source : Parcel) = AddAddressRestRequest(
                addressee = parcelableCreator<Addressee>().createFromParcel(source),
                country = source.readString()!!,
                lineOne = source.readString()!!,
                lineTwo = source.readString()!!,
                lineThree = source.readString()!!,
                postalCode = source.readString()!!,
                region = source.readString()!!,
                town = source.readString()!!)

        override fun newArray(size : Int) : Array<AddAddressRestRequest?> = arrayOfNulls(size)
    }
}
