/*
 * Maps a domain trolley item to its UI model, formatting the price and deciding whether quantity
 * controls appear.
 */
package app.caldetia.sheet

import app.ui.format2
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

internal fun CaldeTiaShopTrolleyItem.toUiItem(
    index: Int,
    barcodes: Set<CaldeTiaBarcode>
): CaldeTiaUiTrolleyItem {
    return CaldeTiaUiTrolleyItem(
        internalId = internalId.value,
        itemId = itemId.value,
        barcode = barcode,
        lineNumber = lineNumber.value,
        title = title,
        displayPrice = price?.let { format2(it.currencyCode.name, it.amount, true, false) },
        smallImageUrl = smallImageUrl,
        quantity = quantity,
        promotion = promotion,
        isWeightedItem = isWeightedItem(),
        itemType = itemType,
        showQuantityControls = index == 0 && itemType.isNotSkeleton &&
                barcodes.any { it == barcode }
    )
}
