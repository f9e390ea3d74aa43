/*
 * Bundles a cached product detail with its favourites info, trolley item and categories so the
 * whole set travels as one Parcelable. writeToParcel writes each nullable part as a 0 or 1 marker;
 * after a 1 comes that part's own parcel data. It then writes the category count and each
 * category. The Parcel constructor reads the same fields in the same order, so the two must change
 * together.
 */
package com.alrato.sdk.services.search.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.favourite.model.entities.FavouritesInfoEntity
import com.alrato.sdk.services.orders.model.entities.CachedCategory
import com.alrato.sdk.services.orders.model.entities.TrolleyItemEntity
import com.alrato.sdk.services.search.client.model.CachedProductDetail

class CachedCompleteProductDetails(
    val productDetail: CachedProductDetail? = null,
    val favouritesInfo: FavouritesInfoEntity? = null,
    val trolleyItem: TrolleyItemEntity? = null,
    val categories: List<CachedCategory> = listOf()
): Parcelable {

    constructor(parcel: Parcel): this(
        productDetail = if (parcel.readInt() == 0) null else CachedProductDetail.CREATOR.createFromParcel(parcel),
        favouritesInfo = if (parcel.readInt() == 0) null else FavouritesInfoEntity.CREATOR.createFromParcel(parcel),
        trolleyItem = if (parcel.readInt() == 0) null else TrolleyItemEntity.CREATOR.createFromParcel(parcel),
        categories = kotlin.run {
            // The count written by writeToParcel sizes the list; an empty list writes 0 and no
            // categories are read.
            val size = parcel.readInt()
            val list = ArrayList<CachedCategory>(size)
            repeat(size) {
                list.add(CachedCategory.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productDetail.writeToParcel(parcel, flags)
        }

        if (favouritesInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            favouritesInfo.writeToParcel(parcel, flags)
        }

        if (trolleyItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trolleyItem.writeToParcel(parcel, flags)
        }
        // For example, two categories write 2 and then each category's data back to back, with no
        // markers, because the list type does not allow null entries.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CachedCompleteProductDetails> {
        override fun createFromParcel(parcel: Parcel): CachedCompleteProductDetails {
            return CachedCompleteProductDetails(parcel)
        }

        override fun newArray(size: Int): Array<CachedCompleteProductDetails?> {
            return arrayOfNulls(size)
        }
    }

}
