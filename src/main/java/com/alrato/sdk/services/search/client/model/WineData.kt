/*
 * Holds five optional text attributes of a wine, mapped from JSON by Gson and moved through an
 * Android Parcel as five strings. writeToParcel and createFromParcel must handle the properties in
 * the same order: country, grape, region, colour, style.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WineData(
    @SerializedName("countryOfOrigin") val countryOfOrigin: String? = null,
    @SerializedName("grapeVariety") val grapeVariety: String? = null,
    @SerializedName("regionOfOrigin") val regionOfOrigin: String? = null,
    @SerializedName("wineColour") val wineColour: String? = null,
    @SerializedName("wineStyle") val wineStyle: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WineData> = object : Parcelable.Creator<WineData> {
            override fun createFromParcel(parcel: Parcel): WineData {
                // Named arguments do not set the read order, because the readString calls run top
                // to bottom and must match the write sequence; reordering lines here or in
                // writeToParcel shifts values into the wrong fields.
                return WineData(
                    countryOfOrigin = parcel.readString(),
                    grapeVariety = parcel.readString(),
                    regionOfOrigin = parcel.readString(),
                    wineColour = parcel.readString(),
                    wineStyle = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WineData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(countryOfOrigin)
            writeString(grapeVariety)
            writeString(regionOfOrigin)
            writeString(wineColour)
            writeString(wineStyle)
        }
    }
}
