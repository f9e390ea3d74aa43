/*
 * Pairs an optional price with an optional quantity and passes them through an Android Parcel.
 * Each value sits behind a presence flag of 0 or 1, followed by the nested object's own parcel
 * data.
 */
package com.alrato.sdk.services.search.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.RemotePrice
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity

/**
 * Both fields default to null, so a no-argument instance holds neither and writes two 0 flags.
 */
data class RemoteCurrentSaleUnitPrice(@SerializedName("price") val price: RemotePrice? = null,
                                      @SerializedName("quantity") val quantity: RemoteQuantity? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteCurrentSaleUnitPrice> = RemoteCurrentSaleUnitPriceCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (quantity == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        quantity.writeToParcel(out, flags)
    }

    class RemoteCurrentSaleUnitPriceCreator : Parcelable.Creator<RemoteCurrentSaleUnitPrice> {
        override fun createFromParcel(parcel: Parcel): RemoteCurrentSaleUnitPrice {
            val remotePrice = if (parcel.readInt() == 0) null else RemotePrice.CREATOR.createFromParcel(parcel)
            // The price is read into a local first so its block is consumed before the quantity
            // flag, which matches the write order.
            return RemoteCurrentSaleUnitPrice(remotePrice, if (parcel.readInt() == 0) null else RemoteQuantity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(i: Int): Array<RemoteCurrentSaleUnitPrice?> {
            return arrayOfNulls(i)
        }
    }
}
