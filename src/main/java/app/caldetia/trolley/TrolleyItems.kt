package app.caldetia.trolley

import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

/**
 * Finds the first item with the given [barcode].
 *
 * @param barcode The searched [CaldeTiaBarcode].
 *
 * @return The item if found, `null` otherwise.
 */
fun List<CaldeTiaShopTrolleyItem>.findItemByBarcode(barcode: CaldeTiaBarcode): CaldeTiaShopTrolleyItem? = find { it.barcode == barcode }
