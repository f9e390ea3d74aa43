/*
 * Carries one image URL taken from the JSON "src" field and parcels it as a single string.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleImageSource(
    @field:SerializedName("src") val imageUrl: String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int  = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleImageSource> = Creator()
    }

    class Creator:Parcelable.Creator<ModuleImageSource> {
        override fun createFromParcel(parcel: Parcel): ModuleImageSource {
            val url = parcel.readString()

            // The parcel must hold a non-null string here. If readString returns null, the !!
            // throws a NullPointerException instead of building the object.
            return ModuleImageSource(url!!)
        }

        override fun newArray(size: Int): Array<ModuleImageSource?> {
            return arrayOfNulls(size)
        }

    }
}
