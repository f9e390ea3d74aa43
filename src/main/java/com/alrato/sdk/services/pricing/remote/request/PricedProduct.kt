/*
 * A pricing request item that pairs a line number with a quantity, with private fields that Gson
 * serializes by name. In the parcel, the quantity is written by RemoteQuantity itself and read
 * back with its CREATOR. Both sides therefore rely on that class keeping its own layout
 * consistent.
 */
package com.alrato.sdk.services.pricing.remote.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity

class PricedProduct(
    @SerializedName("lineNumber") private val lineNumber: String,
    @SerializedName("quantity") private val quantity: RemoteQuantity,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lineNumber)
        // The quantity block follows the string directly, so the reader must take lineNumber
        // first.
        quantity.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricedProduct> =
            object : Parcelable.Creator<PricedProduct> {
                override fun createFromParcel(source: Parcel): PricedProduct =
                    PricedProduct(
                        source.readString()!!,
                        RemoteQuantity.CREATOR.createFromParcel(source)
                    )

                override fun newArray(size: Int): Array<PricedProduct?> = arrayOfNulls(size)
            }
    }
}
