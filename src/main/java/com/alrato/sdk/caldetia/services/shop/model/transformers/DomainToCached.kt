/*
 * Flattens domain shop and trolley objects into cached entities, the reverse of the
 * cached-to-domain mappers. Parent ids that the domain objects lack are passed in: the customer id
 * and feedback flag for a shop, the shop id for a trolley, and the trolley id for each item,
 * linking child rows to their parents.
 */
package com.alrato.sdk.caldetia.services.shop.model.transformers

import com.alrato.sdk.domain.core.shop.CaldeTiaShop
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolley
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShop
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolley
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItem
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyTotals

/**
 * The stored feedback value comes from the isCustomerFeedbackProvided argument, not from the shop
 * itself.
 */
internal fun CaldeTiaShop.toCached(customerId: Int, isCustomerFeedbackProvided: Boolean): CachedCaldeTiaShop {
    return CachedCaldeTiaShop(
        shopId,
        branchId,
        customerId,
        transactionId,
        rescanId,
        showOccasionalRescanMessage,
        shopStatus,
        isCustomerFeedbackProvided
    )
}

/**
 * Only the id, owning shop and totals are stored here. Items are left out and must each be
 * converted with their own toCached(trolleyId).
 */
internal fun CaldeTiaShopTrolley.toCached(shopId: String): CachedCaldeTiaShopTrolley {
    return CachedCaldeTiaShopTrolley(
        trolleyId,
        shopId,
        totals.toCached()
    )
}

/**
 * savings and totalEstimatedCost are stored under the same names, which
 * CachedToDomain reads back.
 */
internal fun CaldeTiaShopTrolleyTotals.toCached(): CachedCaldeTiaShopTrolleyTotals {
    return CachedCaldeTiaShopTrolleyTotals(
        savings.toCached(),
        totalEstimatedCost.toCached(),
        numberOfItems
    )
}

/**
 * The trolley id goes between ean and lineNumber in constructor order, and price and promotion
 * stay null when absent.
 */
internal fun CaldeTiaShopTrolleyItem.toCached(trolleyId: String): CachedCaldeTiaShopTrolleyItem {
    return CachedCaldeTiaShopTrolleyItem(
        internalId,
        itemId,
        ean,
        trolleyId,
        lineNumber,
        title,
        price?.toCached(),
        smallImageUrl,
        quantity.toCached(),
        promotion?.toCached(),
        productType
    )
}

/**
 * Amount and currency pass through unchanged, matching the cached-to-domain mapper, so a round
 * trip keeps the price.
 */
internal fun CaldeTiaShopTrolleyItemPrice.toCached(): CachedCaldeTiaShopTrolleyItemPrice {
    return CachedCaldeTiaShopTrolleyItemPrice(amount, currencyCode)
}

/**
 * The unit of measure is stored in the uom field.
 */
internal fun CaldeTiaShopTrolleyItemQuantity.toCached(): CachedCaldeTiaShopTrolleyItemQuantity {
    return CachedCaldeTiaShopTrolleyItemQuantity(amount, uom)
}

internal fun CaldeTiaShopTrolleyItemPromotion.toCached(): CachedCaldeTiaShopTrolleyItemPromotion {
    return CachedCaldeTiaShopTrolleyItemPromotion(id, description, status)
}
