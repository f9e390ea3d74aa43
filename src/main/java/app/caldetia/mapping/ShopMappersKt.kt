/*
 * Converts GraphQL shop fragments into the domain shop, status and trolley models. Both shop
 * response types follow the same path: ids are wrapped, the status enum is mapped one to one, and
 * the trolley is built by pairing each server item with the cached item of the same item id, which
 * supplies the internal id and barcode format. Prices, quantities and promotions go through small
 * extension functions below. A missing or unknown status, promotion status, currency code,
 * quantity amount or cached match makes the conversion throw rather than fall back to a default.
 */
package app.caldetia.mapping

import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.BranchId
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
import com.alrato.sdk.graphql.fragment.ExistingShop
import com.alrato.sdk.graphql.fragment.ProductImages
import com.alrato.sdk.graphql.fragment.ShopPrice
import com.alrato.sdk.graphql.fragment.ShopQuantity
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.fragment.ShopStatusResponse
import com.alrato.sdk.graphql.fragment.ShopTrolley
import com.alrato.sdk.graphql.fragment.ShopTrolleyItemPromotion
import com.alrato.sdk.graphql.fragment.ShopTrolleyItemResponse
import com.alrato.sdk.graphql.type.ShopStatus
import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotionStatus
import com.alrato.sdk.services.search.client.model.response.RemoteProductType

/**
 * cachedItems must hold an entry for every trolley item, or the trolley conversion below throws.
 */
public fun ShopResponse.toScanShop(
    cachedItems: List<CachedCaldeTiaShopTrolleyItem>
): CaldeTiaShop {
    return CaldeTiaShop(
            ShopId(this.id),
            BranchId(this.branchId),
            trolley.shopTrolley.toCaldeTiaTrolley(cachedItems),
            TransactionId.of(this.transactionId),
            RescanId.of(this.rescanId),
            this.status.toCaldeTiaShopStatus()
    )
}

/**
 * Its body is identical, field for field, to the ShopResponse overload, so a change to the domain
 * constructor must be made in both.
 */
public fun ExistingShop.toScanShop(
    cachedItems: List<CachedCaldeTiaShopTrolleyItem>
): CaldeTiaShop {
    return CaldeTiaShop(
            ShopId(this.id),
            BranchId(this.branchId),
            trolley.shopTrolley.toCaldeTiaTrolley(cachedItems),
            TransactionId.of(this.transactionId),
            RescanId.of(this.rescanId),
            this.status.toCaldeTiaShopStatus()
    )
}

/**
 * Builds only status and ids with no trolley, so it needs no cached items.
 */
public fun ShopStatusResponse.toShopStatusInfo(): CaldeTiaShopStatusInfo {
    return CaldeTiaShopStatusInfo(
            status.toCaldeTiaShopStatus(),
            TransactionId.of(transactionId),
            RescanId.of(rescanId)
    )
}

public fun ShopStatus.toCaldeTiaShopStatus(): CaldeTiaShopStatus {
    return when (this) {
        ShopStatus.SCANNING -> CaldeTiaShopStatus.SCANNING
        ShopStatus.CANCELLED -> CaldeTiaShopStatus.CANCELLED
        ShopStatus.PAYING -> CaldeTiaShopStatus.PAYING
        ShopStatus.PENDING_RESCAN -> CaldeTiaShopStatus.PENDING_RESCAN
        ShopStatus.COMPLETE -> CaldeTiaShopStatus.COMPLETE
        ShopStatus.UNFINISHED -> CaldeTiaShopStatus.UNFINISHED
        ShopStatus.UNPAID -> CaldeTiaShopStatus.UNPAID
        else -> throw IllegalArgumentException("Unknown ShopStatus")
    }
}

public fun ShopTrolley.toCaldeTiaTrolley(
    cachedItems: List<CachedCaldeTiaShopTrolleyItem>
): CaldeTiaShopTrolley {
    // Totals are converted first and throw if either price lacks a currency code.
    val trolleyTotals = totals.toTrolleyTotals()
    return CaldeTiaShopTrolley(
            TrolleyId(trolleyId),
            trolleyTotals,
            (items ?: emptyList()).mapNotNull { item ->
                // Every trolley item must have a matching cached item
                val cachedItem = cachedItems.first { it.itemId == item?.toItemResponse()?.itemId }
                // The barcode format string is resolved with valueOf, so it must exactly match a
                // CaldeTiaBarcodeFormat constant name.
                item?.toItemResponse()?.toTrolleyItem(
                    internalId = cachedItem.internalId, barcodeFormat = cachedItem.barcodeFormat
                )
            },
    )
}

public fun ShopTrolley.Totals.toTrolleyTotals(): CaldeTiaShopTrolleyTotals {
    return CaldeTiaShopTrolleyTotals(
            savings = savingsPrice.toItemPrice(),
            totalEstimatedCost = totalEstimatedPrice.toItemPrice()
    )
}

/**
 * The currency rawValue must equal a CurrencyCode constant name. The amount is narrowed to Float,
 * so 12.99 becomes the nearest float value.
 */
public fun ShopPrice.toItemPrice(): CaldeTiaShopTrolleyItemPrice {
    if (currencyCode == null) {
        throw IllegalArgumentException("Currency code must not be null")
    }
    return CaldeTiaShopTrolleyItemPrice(
            amount = amount.toFloat(),
            currencyCode = CurrencyCode.valueOf(currencyCode!!.rawValue)
    )
}

public val ShopTrolley.Totals.savingsPrice: ShopPrice
    get() = savingsFromRalteZo.shopPrice

public val ShopTrolley.Totals.totalEstimatedPrice: ShopPrice
    get() = totalEstimatedCost.shopPrice

/**
 * The EAN becomes the barcode value, and the price is null when the item has no retail price. A
 * missing small image becomes an empty string. productType must match a RemoteProductType name,
 * and itemType is always Content.
 */
private fun ShopTrolleyItemResponse.toTrolleyItem(
    internalId: String,
    barcodeFormat: String,
): CaldeTiaShopTrolleyItem = CaldeTiaShopTrolleyItem(
        internalId = TrolleyItemInternalId(internalId),
        itemId = TrolleyItemId(itemId),
        barcode = CaldeTiaBarcode(
                rawValue = ean, barcodeFormat = CaldeTiaBarcodeFormat.valueOf(barcodeFormat)
        ),
        lineNumber = LineNumber.of(lineNumber),
        title = productDetails.name,
        price = retailShopPrice?.toItemPrice(),
        smallImageUrl = productImages.small ?: "",
        quantity = quantity.shopQuantity.toItemQuantity(),
        promotion = promotion,
        productType = RemoteProductType.valueOf(productDetails.productType),
        itemType = CaldeTiaShopTrolleyItemType.Content,
)

/**
 * A null amount throws. The unit string is converted by UnitsOfMeasure.of.
 */
public fun ShopQuantity.toItemQuantity(): CaldeTiaShopTrolleyItemQuantity {
    return CaldeTiaShopTrolleyItemQuantity(
            amount = (amount ?: throw IllegalArgumentException(
                "The product quantity should not be null"
            )).toFloat(), uom = UnitsOfMeasure.of(this.uom)
    )
}

// Prefers the first promotion with a non-blank id, otherwise the first one
public val ShopTrolleyItemResponse.promotion: CaldeTiaShopTrolleyItemPromotion?
    get() {
        // A null promotions list yields null. Null entries, and entries without the promotion
        // fragment, are dropped. Each remaining promotion is converted before selection, so one
        // with an unknown status throws even if it would not be picked.
        return promotions?.mapNotNull {
            it?.shopTrolleyItemPromotion?.toItemPromotion()
        }?.let { promotions ->
                if (promotions.isEmpty()) {
                    null
                } else {
                    // Null ids were turned into empty strings, so the blank check also skips them.
                    // For ids ["", "P1"] this picks P1. For ["", " "] it falls back to the first
                    // entry.
                    promotions.firstOrNull { !it.id.isNullOrBlank() } ?: promotions[0]
                }
            }
    }

public val ShopTrolleyItemResponse.retailShopPrice: ShopPrice?
    get() = retailPrice?.price?.shopPrice

public val ShopTrolleyItemResponse.productImages: ProductImages
    get() = productDetails.productImageUrls.productImages

public val ShopTrolleyItemResponse.shopQuantity: ShopQuantity
    get() = quantity.shopQuantity

/**
 * A null id or description becomes an empty string, which the promotion selection above treats as
 * blank.
 */
private fun ShopTrolleyItemPromotion.toItemPromotion() = CaldeTiaShopTrolleyItemPromotion(
        promotionId ?: "",
        promotionDescription ?: "",
        promotionStatus.toPromotionStatus(),
)

/**
 * The receiver is nullable, so a null status reaches else and throws like an unrecognised one.
 */
private fun ShopTrolleyItemPromotionStatus?.toPromotionStatus(): CaldeTiaShopTrolleyItemPromotionStatus {
    return when (this) {
        ShopTrolleyItemPromotionStatus.TRIGGERED -> CaldeTiaShopTrolleyItemPromotionStatus.TRIGGERED
        ShopTrolleyItemPromotionStatus.UNTRIGGERED -> CaldeTiaShopTrolleyItemPromotionStatus.UNTRIGGERED
        else -> throw IllegalArgumentException("Unknown ShopTrolleyItemPromotionStatus type")
    }
}

/**
 * Returns the item's nested response fragment, the form that the item mappers above read.
 */
public fun ShopTrolley.Item.toItemResponse(): ShopTrolleyItemResponse {
    return shopTrolleyItemResponse
}
