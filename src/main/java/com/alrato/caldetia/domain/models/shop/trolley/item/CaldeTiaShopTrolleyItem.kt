/*
 * Models one shop trolley line as a Compose-stable, parcelable value; the factory builds a bare
 * entry from a scanned barcode, and instance methods derive display text, promotion presence and
 * weighted status without changing fields.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Stable
@Parcelize
data class CaldeTiaShopTrolleyItem(
    val internalId: TrolleyItemInternalId,
    val itemId: TrolleyItemId,
    val barcode: CaldeTiaBarcode,
    val lineNumber: LineNumber,
    val title: String,
    val price: CaldeTiaShopTrolleyItemPrice?,
    val smallImageUrl: String,
    val quantity: CaldeTiaShopTrolleyItemQuantity,
    val promotion: CaldeTiaShopTrolleyItemPromotion?,
    val productType: RemoteProductType,
    val itemType: CaldeTiaShopTrolleyItemType,
) : Parcelable {

    companion object {
        /**
         * Fills every field but the barcode with fixed values: a fresh random UUID, item id -1,
         * default quantity, empty title and image URL, and null price and promotion.
         */
        fun fromScanIntention(
            barcode: CaldeTiaBarcode, isNetworkAvailable: Boolean
        ): CaldeTiaShopTrolleyItem {
            val internalId = TrolleyItemInternalId(UUID.randomUUID().toString())
            val itemId = TrolleyItemId(-1)
            val lineNumber = LineNumber.of("123456")
            val quantity = CaldeTiaShopTrolleyItemQuantity.DEFAULT
            val productType = RemoteProductType.G

            // Skeleton when the network is available, Offline otherwise.
            val itemType =
                if (isNetworkAvailable) {
                    CaldeTiaShopTrolleyItemType.Skeleton
                } else CaldeTiaShopTrolleyItemType.Offline

            return CaldeTiaShopTrolleyItem(
                internalId = internalId,
                itemId = itemId,
                barcode = barcode,
                lineNumber = lineNumber,
                title = "",
                price = null,
                smallImageUrl = "",
                quantity = quantity,
                promotion = null,
                productType = productType,
                itemType = itemType,
            )
        }

        /**
         * Exactly 13 digits starting with 02 or 20: "2012345678901" matches, while "2112345678901"
         * and 12-digit values do not.
         */
        private const val WEIGHTED_ITEM_BARCODE_REGEX_PATTERN = "^(02|20)[0-9]{11}$"
    }

    /**
     * A blank title, as on every entry from fromScanIntention, falls back to the barcode's raw
     * value.
     */
    fun getItemInfo(): String {
        return if (title.isBlank()) barcode.rawValue else title
    }

    fun hasPromotion(): Boolean = promotion != null

    @SuppressWarnings("MagicNumber")
    fun isWeightedItem(): Boolean {
        // A weighted quantity is enough; otherwise the barcode must be EAN_13 and match the
        // pattern, which is compiled anew on each call.
        return if (quantity.isWeightedQuantity) {
            true
        } else {
            val maybeWeightedQuantity =
                barcode.barcodeFormat == CaldeTiaBarcodeFormat.EAN_13 && WEIGHTED_ITEM_BARCODE_REGEX_PATTERN.toRegex()
                    .matches(barcode.rawValue)
            maybeWeightedQuantity
        }
    }
}
