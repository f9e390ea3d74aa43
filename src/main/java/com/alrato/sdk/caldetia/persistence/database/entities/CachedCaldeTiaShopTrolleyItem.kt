/*
 * Flattens a cached trolley line into an Android Parcel and rebuilds it from one. writeToParcel
 * writes the fields in declaration order and hands price, quantity and promotion to their own
 * writeToParcel. ParcelCreator reads the values back in exactly that order through each sub-type's
 * CREATOR. Any change to field order on one side must be mirrored on the other, or every later
 * read shifts onto the wrong value.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopTrolleyItem(
    val internalId: String,
    val itemId: Int,
    val ean: String,
    val trolleyId: String,
    val lineNumber: String,
    val title: String,
    val price: CachedCaldeTiaShopTrolleyItemPrice?,
    val smallImageUrl: String,
    val quantity: CachedCaldeTiaShopTrolleyItemQuantity,
    val promotion: CachedCaldeTiaShopTrolleyItemPromotion?,
    val productType: String,
    val barcodeFormat: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.internalId)
        out.writeInt(this.itemId)
        out.writeString(this.ean)
        out.writeString(this.trolleyId)
        out.writeString(this.lineNumber)
        out.writeString(this.title)
        // Nullable parts are preceded by a presence flag (0 = absent, 1 = present)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested price writes its float and then its string inline, with no length header,
            // so the reader must consume exactly those two values before it reaches smallImageUrl.
            price.writeToParcel(out, flags)
        }
        out.writeString(this.smallImageUrl)
        quantity.writeToParcel(out, flags)
        if (promotion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promotion.writeToParcel(out, flags)
        }
        out.writeString(this.productType)
        out.writeString(this.barcodeFormat)
    }

    class ParcelCreator : Parcelable.Creator<CachedCaldeTiaShopTrolleyItem> {

        /**
         * Each !! throws NullPointerException if a null string was written for that field, because
         * the constructor's non-null types leave no fallback.
         */
        override fun createFromParcel(parcel: Parcel) =
            CachedCaldeTiaShopTrolleyItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    // A flag of 0 yields null without reading any further. Any other value, not
                    // just 1, makes the price reader run.
                    null
                } else {
                    CachedCaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readString()!!,
                CachedCaldeTiaShopTrolleyItemQuantity.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) {
                    // This flag check mirrors the one for price, but it comes after quantity
                    // because the writer emits them in that order.
                    null
                } else {
                    CachedCaldeTiaShopTrolleyItemPromotion.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<CachedCaldeTiaShopTrolleyItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItem> = ParcelCreator()
    }
}
