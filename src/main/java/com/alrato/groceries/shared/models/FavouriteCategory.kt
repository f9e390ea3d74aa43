/*
 * Holds a favourite category's title, an optional parameter name and value, a group and an
 * expected result count, and makes them Parcelable so they can move between Android components.
 * writeToParcel and createFromParcel must keep the same field order: four strings, then one int.
 */
package com.alrato.groceries.shared.models

import android.os.Parcel
import android.os.Parcelable

data class FavouriteCategory(
    val title: String,
    val parameterName: String = "",
    val parameterValue: String = "",
    private val group: String = "",
    private val expectedResults: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(parameterName)
        parcel.writeString(parameterValue)
        parcel.writeString(group)
        parcel.writeInt(expectedResults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteCategory> {
        override fun createFromParcel(parcel: Parcel): FavouriteCategory {
            // Reads the values back in the order they were written. The !! is safe here because
            // the non-null properties never write a null string.
            return FavouriteCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FavouriteCategory?> {
            return arrayOfNulls(size)
        }
    }
}
