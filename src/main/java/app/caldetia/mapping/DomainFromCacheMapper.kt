/*
 * Rebuilds domain models from cached rows as the reverse of CachedFromDomainMapper: raw strings
 * are wrapped back into id types and enum columns are parsed with valueOf. A full shop read goes
 * from the shop row to the trolley and its items, then to each item's barcode, price, quantity and
 * promotion. One enum string anywhere in that tree that matches no constant makes the whole
 * toCaldeTiaShop call throw IllegalArgumentException. The transaction, rescan and line number
 * values go through their of functions, while shop, branch, trolley and item ids are wrapped
 * directly with constructors.
 */
package app.caldetia.mapping

import app.core.booleans.EndOfTransactionBarcodes
import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopStatusInfo
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPrice
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPromotion
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemQuantity
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopWithTrolleyAndItems
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.RescanId
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import com.alrato.caldetia.domain.models.shop.ShopId
import com.alrato.caldetia.domain.models.shop.TransactionId
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.caldetia.domain.models.shop.trolley.TrolleyId
import com.alrato.caldetia.domain.models.shop.trolley.item.CurrencyCode
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemType
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemId
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemInternalId
import com.alrato.caldetia.domain.models.shop.trolley.item.UnitsOfMeasure
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotionStatus
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.search.client.model.response.RemoteProductType

/**
 * Passes rawValue and type to EndOfTransactionBarcodes.of together with the shared factory
 * instance, and that factory turns the type string back into an EndOfTransactionBarcodeType by
 * name.
 */
fun CachedEndOfTransactionBarcode.toEndOfTransactionBarcode() =
    EndOfTransactionBarcodes.of(
        rawValue,
        type,
        EndOfTransactionBarcodeFactory.instance,
    )

/**
 * The cached customer id, creation timestamp and end-of-transaction code and type are not carried
 * into the domain shop. shopStatus must be an exact CaldeTiaShopStatus constant name; a name
 * stored before that constant was renamed no longer matches, and valueOf throws.
 */
fun CachedCaldeTiaShopWithTrolleyAndItems.toCaldeTiaShop(): CaldeTiaShop = CaldeTiaShop(
    shopId = ShopId(shop.shopId),
    branchId = BranchId(shop.branchId),
    trolley = trolley.toCaldeTiaShopTrolley(),
    transactionId = TransactionId.of(shop.transactionId),
    rescanId = RescanId.of(shop.rescanId),
    shopStatus = CaldeTiaShopStatus.valueOf(shop.shopStatus),
)

/**
 * This is a lighter read than toCaldeTiaShop. It needs no trolley, only status and the two ids,
 * parsed the same way.
 */
fun CachedCaldeTiaShopStatusInfo.toCaldeTiaShopStatusInfo(): CaldeTiaShopStatusInfo {
    return CaldeTiaShopStatusInfo(
        CaldeTiaShopStatus.valueOf(shopStatus),
        TransactionId.of(transactionId),
        RescanId.of(rescanId),
    )
}

/**
 * Items keep the order of the cached item list, and an empty list gives a trolley with no items.
 */
fun CachedCaldeTiaShopTrolleyWithItems.toCaldeTiaShopTrolley() = CaldeTiaShopTrolley(
    trolleyId = TrolleyId(trolley.trolleyId),
    totals = trolley.totals.toTrolleyTotals(),
    items = items.map { it.toTrolleyItem() },
)

/**
 * Both totals are parsed as price rows, so they follow the same currency rule as item prices.
 */
fun CachedCaldeTiaShopTrolleyTotals.toTrolleyTotals() = CaldeTiaShopTrolleyTotals(
    savings = savings.toTrolleyItemPrice(),
    totalEstimatedCost = totalEstimatedCost.toTrolleyItemPrice(),
)

/**
 * Joins ean and barcodeFormat back into one CaldeTiaBarcode. itemType is always Content because
 * the row holds no item type, so any other type an item had before caching is lost on reload.
 * productType and barcodeFormat must be exact constant names, or valueOf throws.
 */
fun CachedCaldeTiaShopTrolleyItem.toTrolleyItem() = CaldeTiaShopTrolleyItem(
    internalId = TrolleyItemInternalId(internalId),
    itemId = TrolleyItemId(itemId),
    barcode = CaldeTiaBarcode(
        rawValue = ean,
        barcodeFormat = CaldeTiaBarcodeFormat.valueOf(barcodeFormat),
    ),
    lineNumber = LineNumber.of(lineNumber),
    title = title,
    price = price?.toTrolleyItemPrice(),
    smallImageUrl = smallImageUrl,
    quantity = quantity.toTrolleyItemQuantity(),
    promotion = promotion?.toTrolleyItemPromotion(),
    productType = RemoteProductType.valueOf(productType),
    itemType = CaldeTiaShopTrolleyItemType.Content,
)

/**
 * currencyCode holds a CurrencyCode name written by toCachedTrolleyItemPrice or fromShopPrice, and
 * any other text throws IllegalArgumentException.
 */
fun CachedCaldeTiaShopTrolleyItemPrice.toTrolleyItemPrice() = CaldeTiaShopTrolleyItemPrice(
    amount = amount,
    currencyCode = CurrencyCode.valueOf(currencyCode),
)

/**
 * The stored uom is a constant name written either by toCachedTrolleyItemQuantity or by
 * fromShopQuantity after UnitsOfMeasure.of, so valueOf can read it back directly.
 */
fun CachedCaldeTiaShopTrolleyItemQuantity.toTrolleyItemQuantity() = CaldeTiaShopTrolleyItemQuantity(
    amount = amount,
    uom = UnitsOfMeasure.valueOf(uom),
)

/**
 * status must be a CaldeTiaShopTrolleyItemPromotionStatus constant name, or valueOf throws.
 */
fun CachedCaldeTiaShopTrolleyItemPromotion.toTrolleyItemPromotion() = CaldeTiaShopTrolleyItemPromotion(
    id = id,
    description = description,
    status = CaldeTiaShopTrolleyItemPromotionStatus.valueOf(status),
)
