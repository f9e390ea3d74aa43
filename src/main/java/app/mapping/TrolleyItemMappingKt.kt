/*
 * Rebuilds a shared Product from a cached trolley row. Missing ids and lists become empty values,
 * and cached prices and quantities are converted to their domain forms. Fields that the row does
 * not store get fixed defaults.
 */
package app.mapping

import app.cache.mapping.cachedToPrice
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.services.orders.model.transformers.toDomain

/**
 * A non-null isFavourite overrides the cached flag: passing false gives false even if the row
 * holds true, while null keeps the row's value. category, sponsorshipId, index and sponsored are
 * always set to null, null, 0 and false. A missing trolleyQuantity becomes
 * Quantity.emptyNonWeighted(), and a missing maxPersonalisedMessageLength becomes 0.
 */
fun CachedTrolleyItemDetails.toProduct(
    isPersistDefault: Boolean = true,
    isFavourite: Boolean? = null,
) = Product(
    lineNumber = lineNumber.orEmpty(),
    productId = productId.orEmpty(),
    name = name,
    productImageUrls = productImageUrls,
    size = size,
    hasPromotion = hasPromotion,
    isFavourite = isFavourite ?: this.isFavourite,
    persistDefault = isPersistDefault,
    reviewCount = reviewCount,
    averageRating = averageRating,
    displayPriceEstimated = displayPriceEstimated,
    displayPriceQualifier = displayPriceQualifier,
    formattedWeightRange = formattedWeightRange,
    formattedPriceRange = formattedPriceRange,
    typicalWeight = typicalWeight?.toDomain(),
    displayPrice = displayPrice,
    promotionId = promotionId.orEmpty(),
    promotionDescription = promotionDescription,
    promotionTypeCode = promotionTypeCode,
    promotionExpiryDate = promotionExpiryDate,
    promotionUnitPrice = promotionUnitPrice?.cachedToPrice(),
    isRalteZoPromotion = ralteZoPromotion,
    hidePromotion = hidePromotion,
    currentSaleUnitPrice = currentSalePrice?.cachedToPrice(),
    unitsOfMeasure = unitsOfMeasure,
    productType = productType,
    defaultQuantity = productDefaultQuantity?.toDomain(),
    currentSaleQuantity = currentSaleQuantity?.toDomain(),
    category = null,
    trolleyQuantity = trolleyQuantity?.toDomain() ?: Quantity.emptyNonWeighted(),
    trolleyItemId = trolleyItemId,
    internalId = internalId,
    brand = brand,
    categories = categories.toDomain(),
    index = 0,
    sponsored = false,
    sponsorshipId = null,
    substitutionsEnabled = substitutionsEnabled,
    conflicts = conflicts.orEmpty(),
    isPersonalisedCake = isPersonalisedCake,
    maxPersonalisedMessageLength = maxPersonalisedMessageLength ?: 0,
    personalisedMessage = personalisedMessage,
    // Only a positive deposit charge is formatted; otherwise none is shown
    depositCharge = depositCharge?.takeIf { it.amount > 0 }?.let { it.toUiPrice().formatPrice(true) },
)
