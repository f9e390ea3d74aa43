/*
 * Stores one trolley line (identifiers, EAN, title, image URL, optional price, quantity, optional
 * promotion and product type) and moves it through an Android Parcel. writeToParcel and
 * createFromParcel walk the fields in the same order. Each optional nested object is preceded by
 * an int flag, and each nested object is delegated to its own parcel code. Both methods must
 * therefore change together, or later fields will be read from the wrong bytes.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.alrato.sdk.services.search.client.model.response.ProductType

/**
 * Value class representing an item in a trolley
 */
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
    val productType: ProductType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(internalId)
        out.writeInt(itemId)
        out.writeString(ean)
        out.writeString(trolleyId)
        out.writeString(lineNumber)
        out.writeString(title)
        // A leading flag marks whether the optional price follows
        price?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(smallImageUrl)
        // Quantity is non-null, so it gets no flag and its bytes follow the image URL directly.
        quantity.writeToParcel(out, flags)
        // Uses the same scheme as price: a 1 followed by the promotion's fields, or a lone 0.
        promotion?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        // The product type is stored by enum name and restored with valueOf, which throws on an
        // unknown name.
        out.writeString(productType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItem> =
            object : Parcelable.Creator<CachedCaldeTiaShopTrolleyItem> {
                override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopTrolleyItem {
                    return CachedCaldeTiaShopTrolleyItem(
                        internalId = parcel.readString()!!,
                        itemId = parcel.readInt(),
                        ean = parcel.readString()!!,
                        trolleyId = parcel.readString()!!,
                        lineNumber = parcel.readString()!!,
                        title = parcel.readString()!!,
                        price = parcel.readInt().let {
                            // A 0 flag means no price bytes follow, so nothing more is read. For
                            // example, a null price is written as a single 0, which leaves the
                            // next read on smallImageUrl.
                            if (it == 0) null else {
                                CachedCaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(
                                    parcel
                                )
                            }
                        },
                        smallImageUrl = parcel.readString()!!,
                        quantity = parcelableCreator<CachedCaldeTiaShopTrolleyItemQuantity>().createFromParcel(
                            parcel
                        ),
                        promotion = parcel.readInt().let {
                            // Any nonzero flag means a promotion follows, and its creator consumes
                            // the three strings that its writeToParcel wrote.
                            if (it == 0) null else {
                                CachedCaldeTiaShopTrolleyItemPromotion.CREATOR.createFromParcel(
                                    parcel
                                )
                            }
                        },
                        productType = ProductType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<CachedCaldeTiaShopTrolleyItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
