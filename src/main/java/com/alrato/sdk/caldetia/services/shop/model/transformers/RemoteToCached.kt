/*
 * Converts fetched shop, trolley and trolley-item response fragments into cached entities for
 * local storage. Prices and quantities go through the domain create factories, whose results are
 * unwrapped and then mapped by their own toCached. A trolley can be converted either from
 * Shop.Trolley, through its nested ShopTrolley fragment, or from ShopTrolley directly, and both
 * paths share Totals.toCached. Values the response lacks, such as shopId, customerId, trolleyId
 * and internalId, come from the caller.
 */
package com.alrato.sdk.caldetia.services.shop.model.transformers

import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShop
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolley
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItem
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyTotals
import com.alrato.sdk.services.search.client.model.response.ProductType
import fragment.Shop
import fragment.ShopPrice
import fragment.ShopQuantity
import fragment.ShopTrolley
import result.unwrap

/**
 * Builds the same entity as ShopTrolley.toCached below, reading each field from the nested
 * ShopTrolley fragment.
 */
internal fun Shop.Trolley.toCached(shopId: String) = CachedCaldeTiaShopTrolley(
    trolleyId = fragments().shopTrolley().trolleyId(),
    shopId = shopId,
    totals = fragments().shopTrolley().totals().toCached(),
)

internal fun Shop.toCached(customerId: Int) = CachedCaldeTiaShop(
    id = id(),
    branchId = branchId(),
    customerId = customerId,
    transactionId = transactionId(),
    applicationId = applicationId(),
    showOccasionalRescanMessage = showOccasionalRescanMessage(),
    status = status().toDomain(),
    isAdHoc = false
)

internal fun ShopTrolley.toCached(shopId: String) = CachedCaldeTiaShopTrolley(
    trolleyId = trolleyId(),
    shopId = shopId,
    totals = totals().toCached()
)

/**
 * Savings and total are each built through CaldeTiaShopTrolleyItemPrice.create before caching.
 */
internal fun ShopTrolley.Totals.toCached(): CachedCaldeTiaShopTrolleyTotals {
    return CachedCaldeTiaShopTrolleyTotals(
        savings = CaldeTiaShopTrolleyItemPrice.create(
            getSavingsShopPrice().value(),
            getSavingsShopPrice().currency()
        ).unwrap()
            .toCached(),
        total = CaldeTiaShopTrolleyItemPrice.create(
            getTotalsShopPrice().value(),
            getTotalsShopPrice().currency()
        ).unwrap().toCached(),
        scannedItemCount = scannedItemCount()
    )
}

/**
 * Reads product type from getItemResponse and every other field from the caldeTiaProduct fragment.
 */
internal fun ShopTrolley.Item.toCached(trolleyId: String, internalId: String): CachedCaldeTiaShopTrolleyItem {
    val caldeTiaShopTrolleyItem = getItemResponse()

    val caldeTiaProduct = fragments().caldeTiaProduct()
    // ProductType.valueOf throws IllegalArgumentException when this string matches no enum
    // constant name.
    val productType = caldeTiaShopTrolleyItem.productDetails().productType()

    // The arguments are positional, so their order must match the constructor. A missing image URL
    // becomes an empty string, while a missing price or promotion stays null.
    return CachedCaldeTiaShopTrolleyItem(
        internalId,
        caldeTiaProduct.id(),
        caldeTiaProduct.ean(),
        trolleyId,
        caldeTiaProduct.lineNumber(),
        caldeTiaProduct.productDetails().name(),
        caldeTiaProduct.getShopPrice()?.let {
            CaldeTiaShopTrolleyItemPrice.create(it.value(), it.currency()).unwrap().toCached()
        },
        caldeTiaProduct.getProductImages().url() ?: "",
        caldeTiaProduct.getShopQuantity().toCached(),
        caldeTiaProduct.getPromotion()?.toCached(),
        ProductType.valueOf(productType)
    )
}

/**
 * Uses the same create, unwrap and toCached path as the item price above.
 */
internal fun ShopPrice.toCached() =
    CaldeTiaShopTrolleyItemPrice.create(value(), currency()).unwrap().toCached()

internal fun ShopQuantity.toCached() =
    CaldeTiaShopTrolleyItemQuantity.create(value(), uom()).unwrap().toCached()
