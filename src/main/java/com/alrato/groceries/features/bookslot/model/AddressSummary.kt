/*
 * Holds one address and passes it between Android components as a Parcelable, while implementing
 * both the SDK and database SelectableAddress contracts so either layer can take the same object.
 * writeToParcel writes the five fields in declaration order, and CREATOR reads them back in that
 * exact order, so any field change must be made in both places.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcel
import android.os.Parcelable
import app.utils2.removeSpaces
import com.alrato.sdk.services.customer.model.entities.SelectableAddress

class AddressSummary(
    override val addressId: String,
    override val postcode: String,
    override val longAddress: String?,
    val shortAddress: String?,
    override val ownerName: String?
) : SelectableAddress, com.alrato.database.feature.customer.model.SelectableAddress, Parcelable {

    /**
     * No-argument instance with blank id and postcode; its isPostcodeOnly is true because
     * longAddress is null.
     */
    constructor() : this("", "", null, null, null)

    override val trimmedPostcode: String
        get() = postcode.removeSpaces()

    /**
     * Postcode-only when longAddress is null or empty, or when addressId parses to -1; the
     * isNotEmpty check keeps an empty id away from toInt().
     */
    override val isPostcodeOnly: Boolean
        get() = longAddress.isNullOrEmpty() || (addressId.isNotEmpty() && addressId.toInt() == -1)

    override fun describeContents() = 0

    // Postcode and personal address fields are masked
    override fun toString() =
        "AddressSummary(addressId=$addressId, postcode=\u25a0\u25a0\u25a0, longAddress=\u25a0\u25a0\u25a0, shortAddress=\u25a0\u25a0\u25a0, ownerName=\u25a0\u25a0\u25a0)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressId)
        dest.writeString(postcode)
        dest.writeString(longAddress)
        dest.writeString(shortAddress)
        dest.writeString(ownerName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressSummary> =
            object : Parcelable.Creator<AddressSummary> {
                // The two non-null reads match addressId and postcode, which are written first and
                // are never null.
                override fun createFromParcel(source: Parcel) =
                    AddressSummary(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<AddressSummary>(size)
            }
    }
}
