/*
 * Pairs a price with the quantity it applies to, as read from JSON through Gson, and carries both
 * as a Parcelable.
 */
package com.alrato.sdk.services.search.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.Price
import com.alrato.sdk.services.search.client.model.response.Quantity
import com.google.gson.annotations.SerializedName

data class CurrentSaleUnitPrice(
    @SerializedName("price") val price: Price? = null,
    @SerializedName("quantity") val quantity: Quantity? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Quantity.CREATOR.createFromParcel(parcel) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        // The quantity marker is written even when price is null, so the reader finds it right
        // after the price marker.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrentSaleUnitPrice> {
        override fun createFromParcel(parcel: Parcel): CurrentSaleUnitPrice {
            return CurrentSaleUnitPrice(parcel)
        }

        override fun newArray(size: Int): Array<CurrentSaleUnitPrice?> {
            return arrayOfNulls(size)
        }
    }
}
