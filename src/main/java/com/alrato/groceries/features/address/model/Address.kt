package com.alrato.groceries.features.address.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

/**
 * [Address] of a recipient.
 *
 * @param  id ID of an address.
 * @param  country Country of an address.
 * @param  addressLineOne First line of an address.
 * @param  addressLineTwo Second line of an address.
 * @param  addressLineThree Third line of an address.
 * @param  city City of an address.
 * @param  county County of an address.
 * @param  postcode Postcode of an address.
 */
data class Address(
    var id: String? = null,
    var country: SelectableCountry? = null,
    var addressLineOne: String = "",
    var addressLineTwo: String = "",
    var addressLineThree: String = "",
    var city: String = "",
    var county: String = "",
    var postcode: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in AddressCreator.createFromParcel; reordering either
     * side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        // A 0/1 marker comes before the country so the reader knows whether country data follows;
        // null writes only the marker.
        when (country) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                country!!.writeToParcel(parcel, flags)
            }
        }
        writeString(addressLineOne)
        writeString(addressLineTwo)
        writeString(addressLineThree)
        writeString(city)
        writeString(county)
        writeString(postcode)
    }

    override fun toString(): String =
        "Address(id=$id, country=$country, addressLineOne=$addressLineOne, addressLineTwo=$addressLineTwo, " +
                "addressLineThree=$addressLineThree, city=$city, county=$county, postcode=$postcode)"

    companion object {

        /**
         * Creates a new [Address] with the given [country][SelectableCountry].
         *
         * @return the reference of [Address] with specific [country][SelectableCountry].
         */
        fun ofCountry(country: SelectableCountry): Address = Address(country = country)

        /**
         * Creates objects of type [Address] from a [Parcel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }

    class AddressCreator : Parcelable.Creator<Address> {
        /**
         * The strings are written from non-null properties, so the !! reads hold for parcels
         * produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Address = Address(
            parcel.readString(),
            parcel.run {
                // 0 means no country was written; any other value means SelectableCountry data
                // follows.
                when (readInt()) {
                    0 -> null
                    else -> SelectableCountry.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
