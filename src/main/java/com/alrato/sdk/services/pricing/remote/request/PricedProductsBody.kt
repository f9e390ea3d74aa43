/*
 * The body of a pricing request: products, a branch id, dates, and the ralteZo flag, which is
 * false unless a value is passed in. The parcel layout is the product count, the product blocks,
 * branchId, the dates as a string list, and the flag as an int.
 */
package com.alrato.sdk.services.pricing.remote.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class PricedProductsBody(
    @SerializedName("products") private val products: List<PricedProduct>,

    @SerializedName("branchId") private val branchId: String,

    @SerializedName("dates") private val dates: List<String>,

    @SerializedName("ralteZo") private val ralteZo: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(products.size)
        products.forEach { it.writeToParcel(dest, flags) }
        writeString(branchId)
        writeStringList(dates)
        // Stored as 1 for true and 0 for false. The reader treats any nonzero int as true.
        writeInt(if (ralteZo) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricedProductsBody> = object : Parcelable.Creator<PricedProductsBody> {
            override fun createFromParcel(source: Parcel): PricedProductsBody =
                PricedProductsBody(
                    MutableList(source.readInt()) { PricedProduct.CREATOR.createFromParcel(source) },
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    0 != source.readInt(),
                )

            override fun newArray(size: Int): Array<PricedProductsBody?> = arrayOfNulls(size)
        }
    }
}
