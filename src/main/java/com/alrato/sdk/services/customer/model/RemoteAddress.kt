/*
 * Holds a stored customer address as a Gson-mapped data class that can also be written to and
 * rebuilt from an Android Parcel. Several property names differ from their JSON keys: town becomes
 * city, region becomes county, country becomes countryCode. Only the id, first line, postcode and
 * addressee are non-null. Here the addressee is written last, so this field order differs from
 * RemoteAddAddress, and the writer and Creator must keep this order in step.
 */
package com.alrato.sdk.services.customer.model

import android.os.Parcel
import android.os.Parcelable
import app.annotations.HiltFieldOrTypeMarker
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RemoteAddress(
        @SerializedName("id") val addressId:  String,
        @SerializedName("line1") @HiltFieldOrTypeMarker val addressLine1: String,
        @SerializedName("line2") @HiltFieldOrTypeMarker val addressLine2: String?,
        @SerializedName("line3") @HiltFieldOrTypeMarker val addressLine3: String?,
        @SerializedName("town") @HiltFieldOrTypeMarker val city: String?,
        @SerializedName("region") @HiltFieldOrTypeMarker val county: String?,
        @SerializedName("postalCode") @HiltFieldOrTypeMarker val postcode: String,
        @SerializedName("country") @HiltFieldOrTypeMarker val countryCode: String?,
        @SerializedName("addressee") @HiltFieldOrTypeMarker val addressee: Addressee
) : Parcelable {

    // Address details are masked so they never appear in logs
    override fun toString(): String {
        // Only addressId and addressee are interpolated, and the addressee's own toString decides
        // what it shows.
        return "RemoteAddress(" +
                "addressId=$addressId, " +
                "addressLine1=■■■, " +
                "addressLine2=■■■, " +
                "addressLine3=■■■, " +
                "city=■■■, " +
                "county=■■■, " +
                "postcode=■■■, " +
                "countryCode=■■■, " +
                "addressee=$addressee)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings are written as-is; Parcel.writeString records null, so the matching
     * readString returns null again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(city)
        parcel.writeString(county)
        parcel.writeString(postcode)
        parcel.writeString(countryCode)
        // Written last and in place, without a class header, so the Creator reads it last with the
        // Addressee creator.
        addressee.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<RemoteAddress> {
        /**
         * !! is applied only to addressId, addressLine1 and postcode, so a null in any of those
         * slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RemoteAddress {
            return RemoteAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcelableCreator<Addressee>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RemoteAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteAddress> = Creator()
    }
}
