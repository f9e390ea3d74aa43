/*
 * Models the price breakdown for one date together with its priced products, and lets it travel in
 * a Parcel. The parcel holds the date, then the product count, then each product's own parcel
 * block in list order.
 */
package com.alrato.sdk.services.pricing.remote.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RemotePriceBreakdown(
    @SerializedName("date") @get:JvmName("getDate") val date: String,

    @SerializedName("pricedProducts") @get:JvmName("getPricedProducts") val pricedProducts: List<RemotePriceBreakdownPricedProduct>,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        // The count comes first so the reader knows how many blocks follow. For example, two
        // products are written as int 2 followed by two product blocks.
        writeInt(pricedProducts.size)
        pricedProducts.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemotePriceBreakdown> =
            object : Parcelable.Creator<RemotePriceBreakdown> {
                override fun createFromParcel(source: Parcel): RemotePriceBreakdown =
                    RemotePriceBreakdown(
                        source.readString()!!,
                        MutableList(source.readInt()) {
                            RemotePriceBreakdownPricedProduct.CREATOR.createFromParcel(source)
                        }
                    )

                override fun newArray(size: Int): Array<RemotePriceBreakdown?> = arrayOfNulls(size)
            }
    }
}
