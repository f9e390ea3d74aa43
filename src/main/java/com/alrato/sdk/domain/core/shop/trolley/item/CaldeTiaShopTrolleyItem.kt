/*
 * Models one trolley line as an immutable Parcelable value that is written and read by hand in a
 * fixed field order. writeToParcel and ParcelCreator.createFromParcel must stay in step. Each
 * nullable part (price, promotion) is preceded by an int flag, 1 when present and 0 when absent,
 * and nested values are written in place through their own writeToParcel. The companion builds
 * either a placeholder item, whose item type depends on network availability, or a filled item of
 * type Content.
 */
package com.alrato.sdk.domain.core.shop.trolley.item

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.services.search.client.model.response.ProductType
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

/** Representation of a trolley item */
data class CaldeTiaShopTrolleyItem(
    val internalId: String,
    val itemId: Int,
    val ean: String,
    val lineNumber: String,
    val title: String,
    val price: CaldeTiaShopTrolleyItemPrice?,
    val smallImageUrl: String,
    val quantity: CaldeTiaShopTrolleyItemQuantity,
    val promotion: CaldeTiaShopTrolleyItemPromotion?,
    val productType: ProductType,
    val itemType: CaldeTiaShopTrolleyItemType
) : Parcelable {

    /**
     * Falls back to the EAN when the title is empty or whitespace only, as with placeholders from
     * create, whose title is always empty.
     */
    val displayTitle get() = if (title.isBlank()) ean else title

    fun hasPromotion() =
        promotion != null

    override fun describeContents() =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(internalId)
        parcel.writeInt(itemId)
        parcel.writeString(ean)
        parcel.writeString(lineNumber)
        parcel.writeString(title)

        // Writes flag 1 and then the price's own fields, or flag 0 alone. createFromParcel reads
        // the flag first and calls the price creator only when the flag is nonzero.
        price
            ?.apply {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
            ?: parcel.writeInt(0)

        parcel.writeString(smallImageUrl)
        // Quantity is not nullable, so it is written with no flag and read back directly by its
        // creator.
        quantity.writeToParcel(parcel, flags)

        promotion
            ?.apply {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
            ?: parcel.writeInt(0)

        // Product type is stored by enum name. On reading, valueOf throws if the name does not
        // match a ProductType constant.
        parcel.writeString(productType.name)
        // writeParcelable records the item type's class along with its data, so readParcelable can
        // rebuild it using this class's loader.
        parcel.writeParcelable(itemType, flags)
    }

    class ParcelCreator : Parcelable.Creator<CaldeTiaShopTrolleyItem> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Changing one order without
         * the other shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) =
            CaldeTiaShopTrolleyItem(
                internalId = parcel.readString(),
                itemId = parcel.readInt(),
                ean = parcel.readString(),
                lineNumber = parcel.readString(),
                title = parcel.readString(),
                price = if (parcel.readInt() == 0) null else CaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(parcel),
                smallImageUrl = parcel.readString(),
                quantity = CaldeTiaShopTrolleyItemQuantity.CREATOR.createFromParcel(parcel),
                promotion = if (parcel.readInt() == 0) null else parcelableCreator<CaldeTiaShopTrolleyItemPromotion>().createFromParcel(parcel),
                productType = ProductType.valueOf(parcel.readString()),
                itemType = parcel.readParcelable(CaldeTiaShopTrolleyItem::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<CaldeTiaShopTrolleyItem>(size)
    }

    companion object Factory {
        @JvmField
        val CREATOR = ParcelCreator()

        /**
         * @return a placeholder [CaldeTiaShopTrolleyItem] for the given EAN, of type Skeleton
         * when the network is available, else of type Offline
         */
        fun create(
            ean: String,
            isNetworkAvailable: Boolean
        ) =
            CaldeTiaShopTrolleyItem(
                internalId = UUID.randomUUID().toString(),
                itemId = -1,
                ean = ean,
                lineNumber = "",
                title = "",
                price = null,
                smallImageUrl = "",
                quantity = CaldeTiaShopTrolleyItemQuantity.getOne(),
                promotion = null,
                productType = ProductType.G,
                itemType = if (isNetworkAvailable) CaldeTiaShopTrolleyItemType.Skeleton else CaldeTiaShopTrolleyItemType.Offline
            )

        /**
         * Builds a fully loaded item. Unlike create, the item type here is always Content.
         */
        fun createWithContent(
            internalId: String,
            itemId: Int,
            ean: String,
            lineNumber: String,
            title: String,
            price: CaldeTiaShopTrolleyItemPrice?,
            smallImageUrl: String,
            quantity: CaldeTiaShopTrolleyItemQuantity,
            promotion: CaldeTiaShopTrolleyItemPromotion?,
            productType: ProductType
        ) =
            CaldeTiaShopTrolleyItem(
                internalId = internalId,
                itemId = itemId,
                ean = ean,
                lineNumber = lineNumber,
                title = title,
                price = price,
                smallImageUrl = smallImageUrl,
                quantity = quantity,
                promotion = promotion,
                productType = productType,
                itemType = CaldeTiaShopTrolleyItemType.Content
            )
    }
}
