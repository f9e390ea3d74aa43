/*
 * Rebuilds domain shop and trolley objects from their cached forms through extension functions
 * that recurse down the tree. A trolley envelope maps its totals and every item, and each item
 * maps its quantity, adding price and promotion only when present. Shop, trolley, totals and item
 * objects go through their factories, while the leaf values use plain constructors.
 */
package com.alrato.sdk.caldetia.services.shop.model.transformers

import shopstatus.ShopStatusInfo
import com.alrato.sdk.domain.core.shop.CaldeTiaShop
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolley
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopStatusInfo
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItem
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyTotals
import results.unwrap
import shopcache.CachedShopEnvelope
import shopcache.CachedTrolleyEnvelope

/**
 * Shop fields come from the envelope's shop record, while status info is converted separately from
 * the envelope's statusInfo.
 */
internal fun CachedShopEnvelope.toDomain(): CaldeTiaShop {
    return CaldeTiaShop.factory.create(
        shop.shopId,
        shop.branchId,
        statusInfo.toDomain(),
        shop.transactionId,
        shop.rescanId,
        shop.showOccasionalRescanMessage,
        shop.shopStatus,
        shop.customerFeedbackProvided
    )
}

/**
 * Items come from the envelope's items list rather than from the trolley record, and the factory
 * returns a result that is unwrapped here.
 */
internal fun CachedTrolleyEnvelope.toDomain(): CaldeTiaShopTrolley {
    return CaldeTiaShopTrolley.factory.create(
        trolley.trolleyId,
        trolley.totals.toDomain(),
        items.map { it.toDomain() }
    ).unwrap()
}

internal fun CachedCaldeTiaShopTrolleyTotals.toDomain(): CaldeTiaShopTrolleyTotals {
    return CaldeTiaShopTrolleyTotals.factory.create(
        savings.toDomain(),
        totalEstimatedCost.toDomain(),
        numberOfItems
    )
}

/**
 * A null price or promotion stays null through the safe calls, while quantity is required. The
 * trolley id held by the cached row is not passed on.
 */
internal fun CachedCaldeTiaShopTrolleyItem.toDomain(): CaldeTiaShopTrolleyItem {
    return CaldeTiaShopTrolleyItem.factory.create(
        internalId,
        itemId,
        ean,
        lineNumber,
        title,
        price?.toDomain(),
        smallImageUrl,
        quantity.toDomain(),
        promotion?.toDomain(),
        productType
    )
}

internal fun CachedCaldeTiaShopTrolleyItemPrice.toDomain(): CaldeTiaShopTrolleyItemPrice {
    return CaldeTiaShopTrolleyItemPrice(amount, currencyCode)
}

internal fun CachedCaldeTiaShopTrolleyItemQuantity.toDomain(): CaldeTiaShopTrolleyItemQuantity {
    return CaldeTiaShopTrolleyItemQuantity(amount, uom)
}

internal fun CachedCaldeTiaShopTrolleyItemPromotion.toDomain(): CaldeTiaShopTrolleyItemPromotion {
    return CaldeTiaShopTrolleyItemPromotion(id, description, status)
}

/**
 * Only the status, transaction id and rescan id are carried into ShopStatusInfo.
 */
internal fun CachedCaldeTiaShopStatusInfo.toDomain(): ShopStatusInfo {
    return ShopStatusInfo(
        shopStatus,
        transactionId,
        rescanId
    )
}
