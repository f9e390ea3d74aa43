/*
 * Holds a search query and passes it through Parcels with hand-written Parcelable code instead of
 * Parcelize.
 */
package com.alrato.groceries.shared.analytics.models

import android.os.Parcel
import android.os.Parcelable

class SearchTerm internal constructor(val value: String) : Parcelable {
    companion object {
        /**
         * Null or blank input gives null. Anything else is lowercased but not trimmed, so "Milk "
         * becomes "milk ".
         */
        fun createNormalized(term: String?) =
            term?.takeIf { it.isNotBlank() }?.lowercase()?.let { SearchTerm(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchTerm> = SearchTermCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    class SearchTermCreator : Parcelable.Creator<SearchTerm> {
        override fun createFromParcel(parcel: Parcel): SearchTerm {
            // writeToParcel always writes the non-null value, so reading a parcel it wrote yields
            // a string here.
            return SearchTerm(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchTerm?> {
            return arrayOfNulls(size)
        }
    }
}
