/*
 * Flattens the domain shop, trolley, item, price, quantity, promotion and totals models into
 * Cached database rows, turning enums into their name strings and id wrappers into their raw
 * values. The shop, trolley and item rows are built separately and linked only by the shopId and
 * trolleyId strings the caller passes in, so the caller must map the trolley and each item itself
 * and hand down the right keys. The reverse mapper reads these names back with valueOf, so
 * renaming a constant makes rows already stored unreadable.
 */
package app.caldetia.mapping

import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPrice
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPromotion
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemQuantity
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion

/**
 * The type is stored as its enum name, and EndOfTransactionBarcodeFactory rebuilds it with
 * EndOfTransactionBarcodeType.valueOf on reload.
 */
fun EndOfTransactionBarcode.toCachedEndOfTransactionBarcode() = CachedEndOfTransactionBarcode(
    rawValue = rawValue,
    type = type.name,
)

/**
 * Customer id, creation timestamp and end-of-transaction code and type are not part of
 * CaldeTiaShop, so the caller supplies them. Null transaction and rescan ids are stored as null.
 */
fun CaldeTiaShop.toCachedCaldeTiaShop(
    customerId: Int,
    shopCreationTimestamp: String?,
    endOfTransactionCode: String?,
    endOfTransactionType: String?,
) = CachedCaldeTiaShop(
    shopId = shopId.value,
    branchId = branchId.value,
    customerId = customerId,
    transactionId = transactionId?.value,
    rescanId = rescanId?.value,
    shopStatus = shopStatus.name,
    createdAt = shopCreationTimestamp,
    endOfTransactionCode = endOfTransactionCode,
    endOfTransactionType = endOfTransactionType,
)

/**
 * This row holds only the trolley id, the owning shop id and the totals. Items need their own
 * toCachedTrolleyItem calls with this trolley's id.
 */
fun CaldeTiaShopTrolley.toCachedCaldeTiaShopTrolley(
    shopId: String,
) = CachedCaldeTiaShopTrolley(
    trolleyId = trolleyId.value,
    shopId = shopId,
    totals = totals.toCachedTrolleyTotals(),
)

/**
 * The barcode is split into ean and barcodeFormat columns, and itemType is not stored, so reading
 * the row back always gives itemType Content. A null price or promotion stays null.
 */
fun CaldeTiaShopTrolleyItem.toCachedTrolleyItem(
    trolleyId: String,
) = CachedCaldeTiaShopTrolleyItem(
    internalId = internalId.value,
    itemId = itemId.value,
    ean = barcode.rawValue,
    trolleyId = trolleyId,
    lineNumber = lineNumber.value,
    title = title,
    price = price?.toCachedTrolleyItemPrice(),
    smallImageUrl = smallImageUrl,
    quantity = quantity.toCachedTrolleyItemQuantity(),
    promotion = promotion?.toCachedTrolleyItemPromotion(),
    productType = productType.name,
    barcodeFormat = barcode.barcodeFormat.name,
)

fun CaldeTiaShopTrolleyItemPrice.toCachedTrolleyItemPrice() = CachedCaldeTiaShopTrolleyItemPrice(
    amount = amount,
    currencyCode = currencyCode.name,
)

fun CaldeTiaShopTrolleyItemPromotion.toCachedTrolleyItemPromotion() = CachedCaldeTiaShopTrolleyItemPromotion(
    id = id,
    description = description,
    status = status.name,
)

fun CaldeTiaShopTrolleyItemQuantity.toCachedTrolleyItemQuantity() = CachedCaldeTiaShopTrolleyItemQuantity(
    amount = amount,
    uom = uom.name,
)

/**
 * Savings and estimated cost have the same shape as an item price, so both reuse
 * toCachedTrolleyItemPrice.
 */
fun CaldeTiaShopTrolleyTotals.toCachedTrolleyTotals() = CachedCaldeTiaShopTrolleyTotals(
    savings = savings.toCachedTrolleyItemPrice(),
    totalEstimatedCost = totalEstimatedCost.toCachedTrolleyItemPrice(),
)
