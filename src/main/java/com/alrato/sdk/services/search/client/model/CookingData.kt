package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Provides information regarding the cooking of a product
 *
 * @property type What state the product can be cooked from (see: {@link CookingDataType})
 * @property value Instructions for how to cook the product
 */
data class CookingData(
    @SerializedName("group") val group: String? = null,
    @SerializedName("type") val type: CookingDataType? = null,
    @SerializedName("value") val value: String? = null,
): Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by constant name, so renaming a CookingDataType constant breaks
            // reading parcels written with the old name.
            parcel.writeString(type.name)
        }
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<CookingData> {
        override fun createFromParcel(parcel: Parcel): CookingData {

            val group = parcel.readString()
            // The !! relies on writeToParcel always writing a name after flag 1; valueOf throws on
            // an unknown name.
            val type = if (parcel.readInt() == 0) { null } else { CookingDataType.valueOf(parcel.readString()!!) }
            val value = parcel.readString()

            return CookingData(group, type, value)
        }

        override fun newArray(size: Int): Array<CookingData?> {
            return arrayOfNulls(size)
        }
    }
}
