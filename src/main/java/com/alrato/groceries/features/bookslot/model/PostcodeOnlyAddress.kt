/*
 * An address summary that holds only a postcode, which becomes its short description; the name is
 * blank and the lines and id are null. Equality, hash and text form depend on the postcode alone,
 * and it is parcelled as that single string.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcel
import android.os.Parcelable

class PostcodeOnlyAddress(private val postCode: String) : AddressSummary(
    addressName = "",
    shortDescription = postCode,
    firstLine = null,
    secondLine = null,
    addressId = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostcodeOnlyAddress) return false

        if (postCode != other.postCode) return false

        return true
    }

    override fun hashCode(): Int {
        return postCode.hashCode()
    }

    override fun toString(): String {
        return "PostcodeOnlyAddress(postCode=$postCode)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(postCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<PostcodeOnlyAddress> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // This must read exactly what writeToParcel wrote, which is one string; a null string
            // throws here.
            PostcodeOnlyAddress(readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<PostcodeOnlyAddress?>(size)
    }
}
