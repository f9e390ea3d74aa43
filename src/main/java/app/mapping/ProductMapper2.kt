/*
 * Converts search-API products into the shared Product model, using cache and SDK mapping helpers
 * for prices, images, conflicts, servings and categories. toProducts maps each item with no
 * conflict override, while toProduct can replace the product's own conflicts with a supplied list.
 * Some fields get fixed values instead of source data: internalId and index are 0, and
 * substitutionsEnabled is null. The trolley quantity copies the default quantity with its amount
 * set to 0F. Missing flags and limits fall back to false or 0.
 */
package app.mapping

import badge.BadgeType
import badge.minByOrdinal
import app.cache.mapping.promotionType
import app.cache.mapping.remoteToPrice
import app.cache.mapping.toCachedConflict
import app.cache.mapping.toCachedProductImageUrls
import app.cache.mapping.toCachedProductType
import app.cache.mapping.toCachedServings
import app.cache.mapping.toCategory
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.services.search.client.model.response.SearchProduct
import com.alrato.sdk.services.search.domain.model.ProductTag
import com.alrato.sdk.services.search.model.RemoteConflict
import app.extensions.intOrZero

/**
 * Maps the SDK [SearchProduct] product search model to the [Product] domain model.
 */
internal fun SearchProduct.toProduct(overrideConflicts: List<RemoteConflict>? = null) =
    Product(
        lineNumber = lineNumber,
        productId = productId,
        name = name,
        productImageUrls = productImageUrls?.toCachedProductImageUrls(),
        size = size,
        hasPromotion = hasPromotion,
        isFavourite = isCustomerFavourite,
        persistDefault = persistDefault,
        reviewCount = reviewCount,
        averageRating = averageRating,
        productType = productType?.toCachedProductType(),
        displayPriceEstimated = displayPriceEstimated ?: false,
        displayPriceQualifier = displayPriceQualifier,
        formattedWeightRange = formattedWeightRange,
        formattedPriceRange = formattedPriceRange,
        typicalWeight = typicalWeight?.toDomain(),
        displayPrice = displayPrice,
        promotionId = promotionId ?: "",
        promotionDescription = promotionDescription,
        promotionTypeCode = promotionType(
            promotion?.discount?.type.orEmpty(),
            promotion?.groups?.size.intOrZero(),
            promotionTypeCode.orEmpty(),
            promotionId.orEmpty()
        ),
        promotionExpiryDate = promotionExpiryDate,
        promotionUnitPrice = promotionUnitPrice?.remoteToPrice(),
        isRalteZoPromotion = ralteZoPromotion,
        hidePromotion = promotion?.hidden ?: false,
        currentSaleUnitPrice = currentSaleUnitPrice.price?.remoteToPrice(),
        currentSaleQuantity = currentSaleUnitPrice.quantity?.toDomain(),
        unitsOfMeasure = weights?.uoms,
        defaultQuantity = defaultQuantity?.toDomain(),
        trolleyQuantity = defaultQuantity?.toDomain()?.copy(amount = 0F).orZeroQuantity(),
        internalId = 0L,
        index = 0,
        substitutionsEnabled = null,
        brand = brand,
        sponsored = sponsored,
        sponsorshipId = sponsorshipId,
        conflicts = (overrideConflicts ?: conflicts).mapNotNull { it.toCachedConflict() },
        servings = servings?.toCachedServings(),
        leadTime = leadTime,
        isPersonalisedCake = isPersonalisedCake,
        maxPersonalisedMessageLength = maxPersonalisedMessageLength ?: 0,
        categories = categories?.map { it.toCategory() }.orEmpty(),
        marketingBadge = if(sponsored) BadgeType.SPONSORED else marketingBadges?.mapNotNull {
            // Sponsored products always get SPONSORED, and their marketing badges are ignored. For
            // other products, labels that fromLabel cannot map are dropped, and minByOrdinal picks
            // from the rest. A null marketingBadges list gives a null badge.
            BadgeType.fromLabel(it.label)
        }?.minByOrdinal(),
        depositCharge = depositCharge?.toUiPrice()
            ?.takeUnless { it.isZero }
            ?.formatPrice(true),
        productTags = productTags?.map {
            // Each tag label goes through ProductTag.FACTORY.fromLabel in source order, and a null
            // productTags becomes an empty list. In depositCharge above, takeUnless turns a zero
            // charge into null, so zero deposits are never formatted.
            ProductTag.FACTORY.fromLabel(it.label)
        }.orEmpty(),
    )

/**
 * Maps a list of SDK [SearchProduct] items to [Product] domain models.
 *
 * Convenience extension for batch conversion of search result products.
 *
 * @return List of mapped [Product] instances
 * @see SearchProduct.toProduct
 */
internal fun List<SearchProduct>.toProducts(): List<Product> = map { it.toProduct() }
