/*
 * An offer with an id, description and expiry date, all non-null strings, that can be written to
 * and rebuilt from a Parcel. writeToParcel and CREATOR must handle the three strings in the same
 * order, and equals and hashCode compare all three fields.
 */
package com.alrato.groceries.features.productcatalogue.valsavik.ui.model

import android.os.Parcel
import android.os.Parcelable

class IncompleteOffer(
    val id: String,
    val description: String,
    val expiryDate: String,
) : Parcelable {

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // This write order must match the read order in createFromParcel.
            writeString(id)
            writeString(description)
            writeString(expiryDate)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncompleteOffer) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (expiryDate != other.expiryDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each step multiplies by 31 and adds the next field's hash, so equal offers get equal
        // hashes.
        result = 31 * result + description.hashCode()
        result = 31 * result + expiryDate.hashCode()
        return result
    }

    override fun toString(): String = "IncompleteOffer(" +
            "id=$id, description=$description, expiryDate=$expiryDate)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncompleteOffer> = object :
            Parcelable.Creator<IncompleteOffer> {
            // A null string read from the parcel makes !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = IncompleteOffer(
                id = parcel.readString()!!,
                description = parcel.readString()!!,
                expiryDate = parcel.readString()!!
            )

            // Needed by the Parcelable contract to build arrays for typed-array reads.
            override fun newArray(size: Int) = arrayOfNulls<IncompleteOffer>(size)
        }
    }
}
