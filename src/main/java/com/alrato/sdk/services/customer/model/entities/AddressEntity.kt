/*
 * Holds a customer address as a parcelable value with derived display strings. The constructor
 * fields are the source of truth: longAddress and ownerName are built from them once at
 * construction, while trimmedPostcode and isPostcodeOnly are recomputed on each read. equals,
 * hashCode and the parcel write and read all go through the same twelve fields in the same order,
 * so a field added to the constructor has to be added to each of them.
 */
package com.alrato.sdk.services.customer.model.entities

import android.os.Parcel
import android.os.Parcelable

import app.utils2.removeSpaces

import annotations.Sensitive

data class AddressEntity(
    override var addressId: String,
    @field:Sensitive var title: String? = null,
    @field:Sensitive var firstName: String? = null,
    @field:Sensitive var lastName: String? = null,
    @field:Sensitive var telephone1: String? = null,
    @field:Sensitive var addressLine1: String? = null,
    @field:Sensitive var addressLine2: String? = null,
    @field:Sensitive var addressLine3: String? = null,
    @field:Sensitive var city: String? = null,
    @field:Sensitive var county: String? = null,
    @field:Sensitive override var postcode: String,
    @field:Sensitive var countryCode: String? = null
) : Parcelable, SelectableAddress {

    @field:Sensitive
    override val longAddress: String = listOfNotNull(
        addressLine1,
        addressLine2,
        addressLine3,
        city,
        county,
        postcode
    ).filter { it.isNotEmpty() }.joinToString(", ")

    /**
     * The title is lowercased and then given a capital first letter, so "MRS", "Jane" and "Doe"
     * give "Mrs Jane Doe". Null or empty parts are dropped, which gives "" when all three are
     * missing.
     */
    @field:Sensitive
    override val ownerName: String = listOfNotNull(
        title?.lowercase()?.replaceFirstChar { it.uppercase() },
        firstName,
        lastName
    ).filter { it.isNotEmpty() }.joinToString(" ")

    override val trimmedPostcode: String
        get() = postcode.removeSpaces()

    /**
     * True when every address part is empty, or when the id is -1. && binds tighter than ||, so
     * parseInt runs only for a non-empty id with a non-empty longAddress, and the id then has to
     * be numeric text.
     */
    override val isPostcodeOnly: Boolean
        get() = longAddress.isEmpty() || addressId.isNotEmpty() && Integer.parseInt(addressId) == -1

    // Personal details are masked.
    override fun toString(): String {
        return "AddressEntity(" +
                "addressId=$addressId, " +
                "title=■■■, " +
                "firstName=■■■, " +
                "lastName=■■■, " +
                "telephone1=■■■, " +
                "addressLine1=■■■, " +
                "addressLine2=■■■, " +
                "addressLine3=■■■, " +
                "city=■■■, " +
                "county=■■■, " +
                "postcode=■■■, " +
                "countryCode=■■■" +
                ")"
    }

    override fun describeContents() = 0

    /**
     * Compares the twelve constructor fields, not the derived strings, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressEntity) return false
        return addressId == other.addressId
                && title == other.title
                && firstName == other.firstName
                && lastName == other.lastName
                && telephone1 == other.telephone1
                && addressLine1 == other.addressLine1
                && addressLine2 == other.addressLine2
                && addressLine3 == other.addressLine3
                && city == other.city
                && county == other.county
                && postcode == other.postcode
                && countryCode == other.countryCode
    }

    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (telephone1?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (addressLine3?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (county?.hashCode() ?: 0)
        result = 31 * result + postcode.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(title)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(telephone1)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(city)
        parcel.writeString(county)
        parcel.writeString(postcode)
        parcel.writeString(countryCode)
    }

    class Creator : Parcelable.Creator<AddressEntity> {
        /**
         * Reads the fields in the same order they were written. addressId and postcode are
         * non-null in the constructor, hence the !! on the first and eleventh reads.
         */
        override fun createFromParcel(parcel: Parcel) = AddressEntity(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AddressEntity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressEntity> = Creator()
    }
}
