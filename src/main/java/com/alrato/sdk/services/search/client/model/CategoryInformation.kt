/*
 * Holds a category id and name, filled by Gson from the "id" and "name" keys, and carries them
 * across Parcel boundaries; both fields are mutable and nullable.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 *
 * CategoryInformation
 *
 * @property id category unique identifier
 * @property name category name
 */
data class CategoryInformation(
        @SerializedName("id") var id: String? = "",
        @SerializedName("name") var name: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CategoryInformation> {
        override fun createFromParcel(parcel: Parcel): CategoryInformation {
            // Reads id then name, the order writeToParcel writes them, so a null in either field
            // is written and read back as null.
            return CategoryInformation(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CategoryInformation?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

}
