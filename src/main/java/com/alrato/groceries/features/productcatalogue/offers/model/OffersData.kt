/*
 * Holds the offer types and sub-categories taken from a products result and carries them across
 * Android parcel boundaries. fromProductsResult builds it and turns missing lists into empty ones.
 * writeToParcel and CREATOR.createFromParcel must stay in step: each list goes out as a count
 * followed by that many parcelables, with offer types first and categories second.
 */
package com.alrato.groceries.features.productcatalogue.offers.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.services.search.client.model.OfferType
import app.search.params.ProductsResult

/** A parcelable object containing offer information and possible sub-categories. */
data class OffersData(
    val offerTypes: List<OfferType>,
    val categories: List<Category>
) : Parcelable {

    fun getCategoryItems(): List<Category> {
        return categories
    }

    fun getOfferTypeItems(): List<OfferType> {
        return offerTypes
    }

    /**
     * False only when both lists are empty. For example, zero offer types and one category gives
     * true.
     */
    fun hasAnyItems(): Boolean {
        return offerTypes.isNotEmpty() || categories.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The layout is a count followed by items, offer types before categories. createFromParcel
        // reads in exactly this order, so changing the order on one side alone makes the other
        // side misread the parcel.
        out.writeInt(offerTypes.size)
        for (`object` in offerTypes) {
            out.writeParcelable(`object`, flags)
        }
        out.writeInt(categories.size)
        for (`object` in categories) {
            out.writeParcelable(`object`, flags)
        }
    }

    companion object {
        /**
         * Null lists in the result become empty lists, so the built object never holds a null
         * list.
         */
        fun fromProductsResult(productsResult: ProductsResult): OffersData {
            return OffersData(
                productsResult.offerTypes ?: emptyList(),
                productsResult.subCategories ?: emptyList()
            )
        }

        @JvmField val CREATOR: Parcelable.Creator<OffersData?> = object : Parcelable.Creator<OffersData?> {
            override fun createFromParcel(parcel: Parcel): OffersData {
                val numOfferTypes = parcel.readInt()
                val tempOfferTypes = ArrayList<OfferType>(numOfferTypes)
                for (i in 0 until numOfferTypes) {
                    // Each item is read with this class's loader and then cast. An item that is
                    // not an OfferType throws ClassCastException on the next line.
                    val `object` = parcel.readParcelable<Parcelable>(OffersData::class.java.getClassLoader())
                    tempOfferTypes.add(`object` as OfferType)
                }
                val numSubCategories = parcel.readInt()
                val tempSubCategories = ArrayList<Category>(numSubCategories)
                for (i in 0 until numSubCategories) {
                    val `object` = parcel.readParcelable<Parcelable>(OffersData::class.java.getClassLoader())
                    tempSubCategories.add(`object` as Category)
                }
                return OffersData(tempOfferTypes, tempSubCategories)
            }

            override fun newArray(size: Int): Array<OffersData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
