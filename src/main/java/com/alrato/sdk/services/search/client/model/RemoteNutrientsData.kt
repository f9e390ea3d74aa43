/*
 * Holds one nutrient entry, mapped by Gson from its serialized names, so it can be passed in
 * Android Parcels. writeToParcel and createFromParcel handle the three strings in the same order,
 * so adding or reordering a field means changing both methods.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteNutrientsData(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("valuePerServing")
    val valuePerServing: String? = null,
    @SerializedName("valuePerUnit")
    val valuePerUnit: String? = null
) : Parcelable {

    /**
     * True when any field has non-whitespace text, so an entry whose name is blank and whose
     * values are null or blank counts as empty.
     */
    fun hasNutrientsData(): Boolean {
        return name.isNotBlank()
                || !valuePerServing.isNullOrBlank()
                || !valuePerUnit.isNullOrBlank()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(valuePerServing)
        parcel.writeString(valuePerUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteNutrientsData> {
        override fun createFromParcel(parcel: Parcel): RemoteNutrientsData {
            return RemoteNutrientsData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemoteNutrientsData?> {
            return arrayOfNulls(size)
        }
    }

}
