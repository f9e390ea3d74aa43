package com.alrato.sdk.services.favourite.model.entities

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Model of one product in favourites list
 *
 * @property lineNumber product code
 * @property timesOrdered number of times the product was ordered
 * @property lastPurchase last purchase of this product
 */
data class FavouritesInfoEntity(
    val lineNumber: String,
    val timesOrdered:Int,
    val lastPurchase:String?
): Parcelable {

    /**
     * Write order must match createFromParcel's read order: lineNumber, timesOrdered,
     * lastPurchase.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNumber)
        parcel.writeInt(timesOrdered)
        parcel.writeString(lastPurchase)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouritesInfoEntity> {
        override fun createFromParcel(parcel: Parcel): FavouritesInfoEntity {
            // lineNumber is non-null, so a null read here throws instead of building a partial
            // entity.
            return FavouritesInfoEntity(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<FavouritesInfoEntity?> {
            return arrayOfNulls(size)
        }
    }


}
