/*
 * Holds one trolley item in the form the UI shows, as built by toUiItem in the mapper. Most fields
 * are copied from the domain item. displayPrice is already formatted and showQuantityControls is
 * already decided.
 */
package app.caldetia.sheet

import android.content.Context
import app.resources6.StringResources
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemType
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion

data class CaldeTiaUiTrolleyItem(
    val internalId: String,
    val itemId: Int,
    val barcode: CaldeTiaBarcode,
    val lineNumber: String,
    val title: String,
    val displayPrice: String?,
    val smallImageUrl: String,
    val quantity: CaldeTiaShopTrolleyItemQuantity,
    val promotion: CaldeTiaShopTrolleyItemPromotion?,
    val isWeightedItem: Boolean,
    val itemType: CaldeTiaShopTrolleyItemType,
    val showQuantityControls: Boolean
) {
    /**
     * Offline items show the barcode's raw value through the spg_barcode string resource instead
     * of their stored title. Every other item type returns title unchanged.
     */
    fun resolveTitle(
        context: Context
    ): String = if (itemType is CaldeTiaShopTrolleyItemType.Offline) {
        context.getString(StringResources.spg_barcode, barcode.rawValue)
    } else {
        title
    }
}
