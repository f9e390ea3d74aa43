/*
 * Holds one parcelable customer address and derives display text from its parts for the
 * SelectableAddress contract. Parcel writing and reading use the same fixed field order. toString
 * hides the personal fields so they do not appear in logs.
 */
package com.alrato.database.feature.customer.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.utils2.removeSpaces

@Keep
data class CachedAddress(
    override var addressId: String,
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var telephone1: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var addressLine3: String? = null,
    var city: String? = null,
    var county: String? = null,
    override var postcode: String,
    var countryCode: String? = null
) : SelectableAddress {
    companion object CREATOR : Parcelable.Creator<CachedAddress> {
        /**
         * addressId and postcode are read with !!, so a parcel whose first or eleventh string is
         * null throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            CachedAddress(
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString()
            )

        override fun newArray(size: Int): Array<CachedAddress?> = arrayOfNulls(size)
    }

    /**
     * Computed once at construction, so later changes to the vars do not update it. For example,
     * addressLine1 "1 High St", city "" and postcode "AB1 2CD" give "1 High St, AB1 2CD".
     */
    override val longAddress = listOfNotNull(
        addressLine1, addressLine2, addressLine3, city, county, postcode
    ).filterNot { it.isEmpty() }.joinToString(", ")

    override val trimmedPostcode: String
        get() = postcode.removeSpaces()

    /**
     * A title of "MR" becomes "Mr", giving "Mr Jo Smith"; like longAddress, it is fixed at
     * construction.
     */
    override val ownerName = listOfNotNull(
        title?.lowercase()?.replaceFirstChar { it.uppercase() },
        firstName,
        lastName
    ).filterNot { it.isEmpty() }.joinToString(" ")

    /**
     * True when every address part is empty, or when addressId is "-1". A non-empty id that is not
     * numeric makes toInt throw NumberFormatException.
     */
    override val isPostcodeOnly: Boolean
        get() = longAddress.isEmpty() || (addressId.isNotEmpty() && addressId.toInt() == -1)

    // Personal details are masked so they never end up in logs
    override fun toString(): String =
        "AddressEntity(" +
            "addressId=$addressId, " +
            "title=\u25a0\u25a0\u25a0, " +
            "firstName=\u25a0\u25a0\u25a0, " +
            "lastName=\u25a0\u25a0\u25a0, " +
            "telephone1=\u25a0\u25a0\u25a0, " +
            "addressLine1=\u25a0\u25a0\u25a0, " +
            "addressLine2=\u25a0\u25a0\u25a0, " +
            "addressLine3=\u25a0\u25a0\u25a0, " +
            "city=\u25a0\u25a0\u25a0, " +
            "county=\u25a0\u25a0\u25a0, " +
            "postcode=\u25a0\u25a0\u25a0, " +
            "countryCode=\u25a0\u25a0\u25a0)"

    override fun describeContents() = 0
    /**
     * The write order must match the positional reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(addressId)
        writeString(title)
        writeString(firstName)
        writeString(lastName)
        writeString(telephone1)
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(addressLine3)
        writeString(city)
        writeString(county)
        writeString(postcode)
        writeString(countryCode)
    }
}
