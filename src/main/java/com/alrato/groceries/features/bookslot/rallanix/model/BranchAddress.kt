/*
 * Carries one branch search result and flattens it into a Parcel so it can pass between Android
 * components. writeToParcel and CREATOR.createFromParcel must handle the seven fields in the same
 * order and types, so adding or reordering a field means changing both. longAddress and
 * nameWithComma are computed on each access and are not parcelled. longAddress drops empty parts,
 * so first line "1 High St", an empty city and postcode "AB1 2CD" give "1 High St, AB1 2CD".
 */
package com.alrato.groceries.features.bookslot.rallanix.model

import android.os.Parcel
import android.os.Parcelable
import app.extensions2.appendSuffix

/**
 * Address model for the branch search functionality
 */
data class BranchAddress(val id: Long,
                         val name: String,
                         private val city: String,
                         val firstLine: String,
                         val postcode: String,
                         val distance: String,
                         val carParkCollectionAvailable: Boolean): Parcelable {

    /**
     * Make a more human friendly address for sentences with commas
     */
    val longAddress
        get() = listOf(firstLine, city, postcode)
                .filter { it.isNotEmpty() }
                .joinToString(separator = ", ")

    /**
     * The branch name followed by a ", " separator.
     */
    val nameWithComma
        get() = name.appendSuffix(", ")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(city)
        out.writeString(firstLine)
        out.writeString(postcode)
        out.writeString(distance)
        // The flag is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (carParkCollectionAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BranchAddress> {

        override fun createFromParcel(parcel: Parcel): BranchAddress {
            // Every string read uses !!, so a null string at any of these positions throws
            // NullPointerException while rebuilding.
            return BranchAddress(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    city = parcel.readString()!!,
                    firstLine = parcel.readString()!!,
                    postcode = parcel.readString()!!,
                    distance = parcel.readString()!!,
                    carParkCollectionAvailable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BranchAddress?> {
            return arrayOfNulls(size)
        }
    }
}
