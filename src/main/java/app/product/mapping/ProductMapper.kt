/*
 * Extension functions that turn a search-service batch product detail into the app's product,
 * order line and trolley item models. The order product wraps the product mapping and adds a
 * quantity supplied by the caller. The trolley item mapping repeats much of the same field work,
 * but its price, deposit, notes and quantity come from the caller. Both paths use the shared cache
 * mapping helpers for images, prices, servings, product types and categories. Both also derive the
 * promotion type from the same four pricing fields through PromotionMapper.
 */
package app.product.mapping

import app.cache.mapping.PromotionMapper
import app.cache.mapping.RemoteCacheMapper
import app.cache.mapping.remoteToPrice
import app.cache.mapping.toCachedProductImageUrls
import app.cache.mapping.toCachedProductPrice
import app.cache.mapping.toCachedProductType
import app.cache.mapping.toCachedServings
import app.cache.mapping.toCategory
import app.extensions.orZero
import app.mapping.toUiPrice
import badge.BadgeType
import badge.minByOrdinal
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import com.alrato.sdk.services.search.domain.model.ProductTag
import trolley.TrolleyItem

/**
 * Every product field comes from toProduct; only the ordered quantity comes from the caller.
 */
fun BatchProductDetail.toOrderProduct(
    orderQuantity: Quantity
): OrderProduct = OrderProduct(
    product = toProduct(),
    orderedQuantity = orderQuantity
)

/**
 * Missing values fall back to defaults: a null name becomes empty, a missing discount type, type
 * code or promotion id becomes an empty string, hidden defaults to false and the personalised
 * message length defaults to 0. The result always starts with an empty Quantity and isMOTS set to
 * false.
 */
fun BatchProductDetail.toProduct(): Product {
    // A deposit is kept only if its amount is positive, so an amount of 0 leaves
    // productDepositPrice null, while an amount of 50 is formatted with the currency symbol.
    val depositPrice = depositCharge
        ?.takeIf { it.amount > 0 }
        ?.let { toUiPrice(it) }
    // Each conflict is stamped with this product's id and line number before cache mapping, and
    // any conflict that maps to null is dropped. Badge labels for which fromLabel returns null are
    // skipped and the rest go to minByOrdinal. A null badge list leaves badge null.
    return Product(
        id = productId,
        name = name.orEmpty(),
        images = toCachedProductImageUrls(images),
        sizeDescription = sizeDescription,
        hasPromotion = hasPromotion,
        promotionTagText = promotionDescription,
        promotionType = PromotionMapper.promotionType(
            discountType = pricing?.promotion?.discount?.type ?: "",
            discountGroups = pricing?.promotion?.groups?.size.orZero(),
            discountType2 = promotionTypeCode ?: "",
            discountGroupId = pricing?.promotion?.promotionId ?: ""
        ),
        promotionExpiryDate = pricing?.promotion?.promotionExpiryDate,
        ralteZoPromotion = ralteZoPromotion,
        promotionHidden = pricing?.promotion?.hidden ?: false,
        productDepositPrice = depositPrice
            ?.formatPrice(includeCurrencySymbol = true),
        lineNumber = lineNumber,
        displayPricePricePerUnit = displayPriceEstimated,
        displayPriceQualifier = displayPriceQualifier,
        formattedWeightRange = formattedWeightRange,
        formattedPriceRange = formattedPriceRange,
        typicalWeight = typicalWeight?.toDomain(),
        displayPriceString = displayPrice,
        sellByWeightPrice = toCachedProductPrice(pricing, weights)
            .sellByWeightPrice
            ?.let { remoteToPrice(it) },
        categoryUom = weights
            ?.uoms,
        productType = productType
            ?.let { toCachedProductType(it) },
        quantity = Quantity(),
        averageRating = averageRating,
        reviewCount = reviewCount,
        brand = brand,
        categoryList = categories
            .orEmpty()
            .map(::toCategory),
        isMOTS = false,
        sponsorshipId = sponsorshipId,
        leadTime = leadTime,
        servingsFrom = servings
            ?.let(::toCachedServings),
        stockMessages = conflicts
            .orEmpty()
            .map { conflict ->
                conflict.copy(
                    productId = productId,
                    lineNumber = lineNumber
                )
            }
            .mapNotNull(RemoteCacheMapper::toCachedConflict),
        isPersonalisedCake = isPersonalisedCake,
        maxPersonalisedMessageLength = maxPersonalisedMessageLength ?: 0,
        productTags = productTags
            ?.map { productTag ->
                ProductTag.fromLabel(productTag.label)
            }
            .orEmpty(),
        badge = marketingBadges
            ?.mapNotNull { BadgeType.fromLabel(it.label) }
            ?.let(List<BadgeType>::minByOrdinal)
    )
}

/**
 * Unlike toProduct, the deposit here is the depositCharge parameter, which shadows the detail's
 * own field, and it is kept only when isZero is false. The trolley price is formatted without the
 * currency-symbol flag. A null trolleyQuantity becomes an empty Quantity, and no stock messages,
 * tags or badges are mapped.
 */
fun BatchProductDetail.toTrolleyItem(
    price: Price?,
    noteToShopper: String?,
    personalisedMessage: String?,
    depositCharge: Price?,
    trolleyQuantity: Quantity?
) = TrolleyItem(
    trolleyPrice = price
        ?.let(::toUiPrice)
        ?.formatPrice(),
    lineNumber = lineNumber,
    productId = productId,
    name = name.orEmpty(),
    brandName = brand,
    size = sizeDescription,
    categories = categories
        .orEmpty()
        .map(::toCategory),
    displayPriceEstimated = displayPriceEstimated,
    displayPriceQualifier = displayPriceQualifier,
    formattedWeightRange = formattedWeightRange,
    formattedPriceRange = formattedPriceRange,
    typicalWeight = typicalWeight?.toDomain(),
    hasPromotion = hasPromotion,
    promotionTagText = promotionDescription,
    promotionType = PromotionMapper.promotionType(
        discountType = pricing?.promotion?.discount?.type ?: "",
        discountGroups = pricing?.promotion?.groups?.size.orZero(),
        discountType2 = promotionTypeCode ?: "",
        discountGroupId = pricing?.promotion?.promotionId ?: ""
    ),
    ralteZoPromotion = ralteZoPromotion,
    averageWeightPrice = toCachedProductPrice(pricing, weights)
        .sellByWeightPrice
        ?.let { remoteToPrice(it) },
    orderedQuantity = trolleyQuantity ?: Quantity(),
    productType = productType?.let(::toCachedProductType),
    servingsFrom = servings
        ?.let(::toCachedServings),
    promotionHidden = pricing?.promotion?.hidden ?: false,
    productDepositPrice = depositCharge
        ?.takeIf { !it.isZero() }
        ?.let(::toUiPrice)
        ?.formatPrice(includeCurrencySymbol = true),
    averageRating = averageRating,
    reviewCount = reviewCount,
    images = toCachedProductImageUrls(images),
    leadTime = leadTime,
    isPersonalisedCake = isPersonalisedCake,
    personalisedMessage = personalisedMessage,
    note = noteToShopper,
)
