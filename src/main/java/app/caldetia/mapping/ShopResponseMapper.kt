/*
 * Maps GraphQL shop response fragments straight into Cached database rows without going through
 * the domain models. Currency, unit, product type and status values are run through the domain
 * enums before their names are stored, so a value the domain cannot parse fails here at write
 * time. A missing currency code or quantity amount fails at once through requireNotNull.
 */
package app.caldetia.mapping

import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPrice
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemQuantity
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals
import com.alrato.caldetia.domain.models.shop.trolley.item.CurrencyCode
import com.alrato.caldetia.domain.models.shop.trolley.item.UnitsOfMeasure
import com.alrato.sdk.graphql.fragment.ShopPrice
import com.alrato.sdk.graphql.fragment.ShopQuantity
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.fragment.ShopTrolley
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import time.TimestampProvider

/**
 * createdAt is stamped with the current time on every call, so mapping the same response twice
 * gives two timestamps. A null barcode leaves both end-of-transaction columns null.
 */
fun ShopResponse.fromShopResponse(
    customerId: Int,
    endOfTransactionBarcode: CachedEndOfTransactionBarcode?,
): CachedCaldeTiaShop {
    return CachedCaldeTiaShop(
        shopId = id,
        branchId = branchId,
        customerId = customerId,
        transactionId = transactionId,
        rescanId = rescanId,
        shopStatus = status.name,
        createdAt = TimestampProvider.now().toString(),
        endOfTransactionCode = endOfTransactionBarcode?.rawValue,
        endOfTransactionType = endOfTransactionBarcode?.type,
    )
}

/**
 * Unwraps the nested shopTrolley fragment and builds the same row as fromShopTrolley.
 */
fun ShopResponse.Trolley.fromShopResponseTrolley(shopId: String): CachedCaldeTiaShopTrolley {
    return CachedCaldeTiaShopTrolley(
        trolleyId = shopTrolley.trolleyId,
        shopId = shopId,
        totals = shopTrolley.totals.fromShopTrolleyTotals(),
    )
}

fun ShopTrolley.fromShopTrolley(shopId: String): CachedCaldeTiaShopTrolley {
    return CachedCaldeTiaShopTrolley(
        trolleyId = trolleyId,
        shopId = shopId,
        totals = totals.fromShopTrolleyTotals(),
    )
}

/**
 * The caller supplies internalId and barcodeFormat, and they are stored exactly as given.
 */
fun ShopTrolley.Item.fromShopTrolleyItem(
    trolleyId: String,
    internalId: String,
    barcodeFormat: String,
): CachedCaldeTiaShopTrolleyItem {
    // productType is read through toItemResponse() while the other fields come from
    // shopTrolleyItemResponse. A product type name that matches no RemoteProductType constant
    // throws here, before any row is built.
    val productType = RemoteProductType.valueOf(toItemResponse().productDetails.productType)
    return with(shopTrolleyItemResponse) {
        // A missing small image becomes an empty string. A missing retail price or promotion stays
        // null.
        CachedCaldeTiaShopTrolleyItem(
            internalId = internalId,
            itemId = itemId,
            ean = ean,
            trolleyId = trolleyId,
            lineNumber = lineNumber,
            title = productDetails.name,
            price = retailShopPrice?.fromShopPrice(),
            smallImageUrl = productImages.small ?: "",
            quantity = shopQuantity.fromShopQuantity(),
            promotion = promotion?.toCachedTrolleyItemPromotion(),
            productType = productType.name,
            barcodeFormat = barcodeFormat,
        )
    }
}

/**
 * amount is converted to Float for the cached column. The currency raw value must equal a
 * CurrencyCode constant name because it goes through valueOf, and the stored text is that
 * constant's name.
 */
fun ShopPrice.fromShopPrice() = CachedCaldeTiaShopTrolleyItemPrice(
    amount = amount.toFloat(),
    currencyCode = requireNotNull(currencyCode) { "Currency code should not be null" }.let {
        CurrencyCode.valueOf(it.rawValue).name
    },
)

/**
 * A null amount throws IllegalArgumentException with the given message. uom is normalised through
 * UnitsOfMeasure.of and stored as the resulting constant name.
 */
fun ShopQuantity.fromShopQuantity() = CachedCaldeTiaShopTrolleyItemQuantity(
    amount = requireNotNull(amount) { "The product quantity should not be null" }.toFloat(),
    uom = UnitsOfMeasure.of(uom).name,
)

fun ShopTrolley.Totals.fromShopTrolleyTotals() = CachedCaldeTiaShopTrolleyTotals(
    savings = savingsPrice.fromShopPrice(),
    totalEstimatedCost = totalEstimatedPrice.fromShopPrice(),
)
