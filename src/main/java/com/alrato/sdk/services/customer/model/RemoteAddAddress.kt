/*
 * Holds an address for an add request as a Gson-mapped data class that can also travel between
 * Android components in a Parcel. The JSON keys come from @SerializedName, so lineOne maps to
 * "line1" and so on. writeToParcel and Creator.createFromParcel must walk the fields in exactly
 * the same order: id, addressee, country, the three lines, postal code, region, town. The CREATOR
 * companion field is how the Android runtime finds the Creator when it rebuilds an instance.
 */
package com.alrato.sdk.services.customer.model

import android.os.Parcel
import android.os.Parcelable
import app.annotations.HiltFieldOrTypeMarker
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RemoteAddAddress(
    @SerializedName("id") val id: String,
    @SerializedName("addressee") @HiltFieldOrTypeMarker val addressee: Addressee,
    @SerializedName("country") @HiltFieldOrTypeMarker val country: String,
    @SerializedName("line1") @HiltFieldOrTypeMarker val lineOne: String,
    @SerializedName("line2") @HiltFieldOrTypeMarker val lineTwo: String,
    @SerializedName("line3") @HiltFieldOrTypeMarker val lineThree: String,
    @SerializedName("postalCode") @HiltFieldOrTypeMarker val postalCode: String,
    @SerializedName("region") @HiltFieldOrTypeMarker val region: String,
    @SerializedName("town") @HiltFieldOrTypeMarker  val town: String
    ) : Parcelable {

    // Address details are masked so they never appear in logs
    override fun toString(): String {
        // Only id and addressee are interpolated, so what appears for the addressee depends on its
        // own toString.
        return "RemoteAddAddress(" +
                        "id=$id, " +
                        "addressee=$addressee, " +
                        "country=■■■, " +
                        "lineOne=■■■, " +
                        "lineTwo=■■■, " +
                        "lineThree=■■■, " +
                        "postalCode=■■■, " +
                        "region=■■■, " +
                        "town=■■■)"
    }

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The addressee is written in place through its own writeToParcel rather than with a class
     * header, so the reader must rebuild it with the Addressee creator at this same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        addressee.writeToParcel(dest, flags)
        dest.writeString(country)
        dest.writeString(lineOne)
        dest.writeString(lineTwo)
        dest.writeString(lineThree)
        dest.writeString(postalCode)
        dest.writeString(region)
        dest.writeString(town)
    }

    class Creator : Parcelable.Creator<RemoteAddAddress> {
        /**
         * Every string here is non-null, so each read is asserted with !! and a null in the Parcel
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RemoteAddAddress = RemoteAddAddress(
            parcel.readString()!!,
            parcelableCreator<Addressee>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * The slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<RemoteAddAddress?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteAddAddress> = Creator()
    }
}
