package com.alrato.sdk.caldetia.services.shop.model.transformers

import com.alrato.sdk.domain.core.shop.CaldeTiaShop
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolley
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.graphql.type.ShopStatusType
import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotionStatusType
import com.alrato.sdk.caldetia.services.shop.entities.CachedCaldeTiaShopTrolleyItem
import com.alrato.sdk.services.search.client.model.response.ProductType
import fragment.ProductImagesFragment
import fragment.ScanPayGoShopFragment
import fragment.ScanPayGoShopSummaryFragment
import fragment.ShopPriceFragment
import fragment.ShopQuantityFragment
import fragment.ShopStatusFragment
import fragment.ShopTrolley
import fragment.ShopTrolleyItemPromotionFragment
import fragment.ShopTrolleyItemResponse
import promotion.ShopTrolleyItemPromotionStatus
import result.Result
import result.unwrap
import shop.ShopStatus
import shop.ShopStatusInfo

/**
 * The rescan-message flag comes from the response. The cached list must hold an entry for every
 * trolley item's itemId, or the trolley conversion throws.
 */
internal fun ScanPayGoShopFragment.toDomain(
        cachedCaldeTiaShopTrolleyItems: List<CachedCaldeTiaShopTrolleyItem>,
        isCustomerFeedbackProvided: Boolean
): CaldeTiaShop =
        CaldeTiaShop.create(
                this.id(),
                this.branchId(),
                this.trolley().fragments().shopTrolley().toDomain(cachedCaldeTiaShopTrolleyItems)
                        .unwrap(),
                this.transactionId(),
                this.rescanId(),
                this.showOccasionalRescanMessage(),
                this.status().toDomain(),
                isCustomerFeedbackProvided
        )

/**
 * Same mapping as the full shop fragment, except that the rescan-message flag is always false.
 */
internal fun ScanPayGoShopSummaryFragment.toDomain(
        cachedCaldeTiaShopTrolleyItems: List<CachedCaldeTiaShopTrolleyItem>,
        isCustomerFeedbackProvided: Boolean
): CaldeTiaShop =
        CaldeTiaShop.create(
                this.id(),
                this.branchId(),
                this.trolley().fragments().shopTrolley().toDomain(cachedCaldeTiaShopTrolleyItems)
                        .unwrap(),
                this.transactionId(),
                this.rescanId(),
                false,
                this.status().toDomain(),
                isCustomerFeedbackProvided
        )

/**
 * Every step of the chain is nullable, so an item without a price or unit price gives null, and
 * the domain item then carries a null price.
 */
internal fun ShopTrolleyItemResponse.getShopPrice(): ShopPriceFragment? =
    this.price()?.unitPrice()?.fragments()?.shopPrice()

internal fun ShopTrolleyItemResponse.getShopQuantity(): ShopQuantityFragment =
    this.quantity().fragments().shopQuantity()

internal fun ShopTrolleyItemResponse.getProductImages(): ProductImagesFragment =
    this.productDetails().product().fragments().productImages()

internal fun ShopTrolley.Totals.getSavingsShopPrice(): ShopPriceFragment =
    this.savingsFromRalteZo().fragments().shopPrice()

internal fun ShopTrolley.Totals.getTotalsShopPrice(): ShopPriceFragment =
    this.totalEstimatedCost().fragments().shopPrice()

internal fun ShopTrolley.TrolleyItem.getItemResponse(): ShopTrolleyItemResponse =
    this.fragments().shopTrolleyItemResponse()

/**
 * Returns null when the item list is absent; an index outside a present list throws
 * IndexOutOfBoundsException.
 */
internal fun ShopTrolley.getItemResponse(index: Int): ShopTrolleyItemResponse? =
    this.items()?.get(index)?.fragments()?.shopTrolleyItemResponse()

// Prefers the first promotion that has an id, otherwise falls back to the first one.
internal fun ShopTrolleyItemResponse.getPromotion(): CaldeTiaShopTrolleyItemPromotion? {
    // Every promotion is converted before one is chosen, so an unknown status on any of them
    // throws. Null ids become empty strings, so for ids [null, "P1"] the result is "P1". A missing
    // list gives null.
    return this.promotions().orEmpty()
        .map { it.fragments().shopTrolleyItemPromotion().toDomain() }
        .run { find { !it.id.isNullOrBlank() } ?: firstOrNull() }
}

internal fun ShopTrolley.toDomain(cachedCaldeTiaShopTrolleyItems: List<CachedCaldeTiaShopTrolleyItem>)
        : Result<CaldeTiaShopTrolley> {

    // Totals are unwrapped immediately, while the trolley itself is handed back as a Result.
    val domainTotals = this.totals().toDomain()

    // A null item list gives an empty trolley. For each item, first throws NoSuchElementException
    // if no cached item shares its itemId; with duplicate cache entries, the earliest one wins.
    val domainItems = this.items().orEmpty().map { item ->

        val cachedCaldeTiaShopTrolleyItem =
            cachedCaldeTiaShopTrolleyItems.first { it.itemId == item.getItemResponse().itemId() }

        // The cached internalId becomes the domain id, and the remote itemId is kept as a separate
        // field.
        item.getItemResponse().toDomain(cachedCaldeTiaShopTrolleyItem.internalId)
    }

    return CaldeTiaShopTrolley.create(
            this.trolleyId(),
            domainTotals,
            domainItems
    )
}

/**
 * Savings and estimated total are each rebuilt from their amount and currency code. The item count
 * is passed through unchanged.
 */
internal fun ShopTrolley.Totals.toDomain() = CaldeTiaShopTrolleyTotals.create(
    CaldeTiaShopTrolleyItemPrice.create(
        this.getSavingsShopPrice().amount(),
        this.getSavingsShopPrice().currencyCode()
    ).unwrap(),
    CaldeTiaShopTrolleyItemPrice.create(
        this.getTotalsShopPrice().amount(),
        this.getTotalsShopPrice().currencyCode()
    ).unwrap(),
    this.numberOfItems()
)

private fun ShopTrolleyItemResponse.toDomain(id: String): CaldeTiaShopTrolleyItem {

    // A missing small image URL becomes an empty string rather than null.
    val smallImageUrl = this.getProductImages().smallImageUrl().orEmpty()
    val price = this.getShopPrice()?.toDomain()?.unwrap()
    val quantity = this.getShopQuantity().toDomain().unwrap()
    // valueOf throws IllegalArgumentException unless the product type string exactly matches a
    // ProductType constant name.
    val type = ProductType.valueOf(this.productDetails().productType())

    return CaldeTiaShopTrolleyItem.create(
        id,
        this.itemId(),
        this.ean(),
        this.lineNumber(),
        this.productDetails().name(),
        price,
        smallImageUrl,
        quantity,
        getPromotion(),
        type
    )
}

internal fun ShopPriceFragment.toDomain(): Result<CaldeTiaShopTrolleyItemPrice> {
    return CaldeTiaShopTrolleyItemPrice.create(this.amount(),
        this.currencyCode())
}

internal fun ShopQuantityFragment.toDomain(): Result<CaldeTiaShopTrolleyItemQuantity> =
    CaldeTiaShopTrolleyItemQuantity.create(this.amount(), this.unitOfMeasure())

private fun ShopTrolleyItemPromotionFragment.toDomain(): CaldeTiaShopTrolleyItemPromotion =
        CaldeTiaShopTrolleyItemPromotion.create(
                this.id().orEmpty(),
                this.description().orEmpty(),
                this.status().toDomain())

/**
 * The receiver is nullable, so a null status reaches the else branch and throws, just like an
 * unlisted value.
 */
private fun ShopTrolleyItemPromotionStatusType?.toDomain(): ShopTrolleyItemPromotionStatus =
        when (this) {
            ShopTrolleyItemPromotionStatusType.TRIGGERED -> ShopTrolleyItemPromotionStatus.TRIGGERED
            ShopTrolleyItemPromotionStatusType.UNTRIGGERED -> ShopTrolleyItemPromotionStatus.UNTRIGGERED
            else -> throw IllegalArgumentException("Unknown ShopTrolleyItemPromotionStatus type")
        }

/**
 * Any constant not listed here, such as an extra generated value, throws instead of mapping to a
 * default.
 */
internal fun ShopStatusType.toDomain(): ShopStatus =
        when (this) {
            ShopStatusType.SCANNING -> ShopStatus.SCANNING
            ShopStatusType.CANCELLED -> ShopStatus.CANCELLED
            ShopStatusType.PAYING -> ShopStatus.PAYING
            ShopStatusType.PENDING_RESCAN -> ShopStatus.PENDING_RESCAN
            ShopStatusType.COMPLETE -> ShopStatus.COMPLETE
            ShopStatusType.UNFINISHED -> ShopStatus.UNFINISHED
            ShopStatusType.UNPAID -> ShopStatus.UNPAID
            else -> throw IllegalArgumentException("Unknown ShopStatus")
        }

/**
 * Packs the mapped status together with the transaction and rescan ids. The status conversion
 * throws for any unlisted status.
 */
internal fun ShopStatusFragment.toDomain() =
        ShopStatusInfo(this.status().toDomain(), this.transactionId(), this.rescanId())
