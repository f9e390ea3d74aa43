/*
 * Carries a Gson-mapped response of product details together with an optional taxonomy tree.
 * Parcelling writes a presence flag, a size and each product. It then writes a second flag,
 * followed by the tree's own layout inline. Creator reads both parts back in that same order,
 * using the CREATOR of each nested type.
 */
package com.alrato.sdk.services.taxonomy.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.ProductDetail

data class TaxonomyResponse(
    @SerializedName("products")
    var products: List<ProductDetail>? = emptyList(),
    @SerializedName("taxonomyTree")
    var taxonomyTree: RemoteTaxonomyTree? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        products.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                for (product: ProductDetail in this)
                    product.writeToParcel(parcel, flags)
            }
        }
        // Inside run, this is the tree, so in the else branch writeToParcel calls the tree's
        // method rather than this response's. The tree's data follows the flag directly.
        taxonomyTree.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
    }

    private class Creator : Parcelable.Creator<TaxonomyResponse> {
        override fun createFromParcel(parcel: Parcel): TaxonomyResponse {
            var products: MutableList<ProductDetail>? = null
            if (parcel.readInt() != 0) {
                var size: Int = parcel.readInt()
                products = ArrayList(size)
                // The post-decrement runs the loop exactly size times, and each pass reads one
                // product through ProductDetail.CREATOR.
                while (size-- != 0)
                    products.add(ProductDetail.CREATOR.createFromParcel(parcel))
            }
            var taxonomyTree: RemoteTaxonomyTree? = null
            if (parcel.readInt() != 0) {
                // The tree follows its flag with no size or other header, so it is read directly
                // through RemoteTaxonomyTree.CREATOR.
                taxonomyTree = RemoteTaxonomyTree.CREATOR.createFromParcel(parcel)
            }
            return TaxonomyResponse(products, taxonomyTree)
        }

        override fun newArray(size: Int): Array<TaxonomyResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyResponse> = Creator()
    }
}
