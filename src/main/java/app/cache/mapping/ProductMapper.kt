/*
 * Converts a batch product payload from the search service, and its parts, into three shapes:
 * cached database records (toCachedProductDetail), search-client ProductDetail (toProductDetail)
 * and SearchProduct (toSearchProduct). Each top-level converter copies most fields straight across
 * and delegates nested objects to the smaller extension functions below. The sale unit price has
 * no field of its own, so it is derived from the display price text and the weights block by two
 * parallel helpers: one for the cached model and one for the remote model. Both helpers swallow
 * any exception into an empty default.
 */
@file:JvmName("ProductMapper")

package app.cache.mapping

import app.util.safeLet
import app.logging2.Logger
import app.utils2.parseFloat
import app.utils2.removeChars
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedCurrentSaleUnitPrice
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedProductTag
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedQuantity
import com.alrato.database.feature.product.model.CachedReviews
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.product.toCached
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import com.alrato.sdk.services.search.client.model.CategoryInformation
import com.alrato.sdk.services.search.client.model.ProductDetail
import com.alrato.sdk.services.search.client.model.RemotePricingInformation
import com.alrato.sdk.services.search.client.model.RemoteProductTag
import com.alrato.sdk.services.search.client.model.RemotePromotionInformation
import com.alrato.sdk.services.search.client.model.RemoteServings
import com.alrato.sdk.services.search.client.model.RemoteWeightsInformation
import com.alrato.sdk.services.search.client.model.SearchCategory
import com.alrato.sdk.services.search.client.model.response.RemoteCurrencyCode
import com.alrato.sdk.services.search.client.model.response.RemoteMeasureUnits
import com.alrato.sdk.services.search.client.model.response.RemotePrice
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import com.alrato.sdk.services.search.client.model.response.RemotePromotion
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity
import com.alrato.sdk.services.search.client.model.response.RemoteReviews
import com.alrato.sdk.services.search.client.model.response.SearchProduct
import com.alrato.sdk.services.search.model.RemoteCurrentSaleUnitPrice
import com.alrato.sdk.services.search.model.RemoteProductImageUrls

/**
 * The price text is chosen in this order: the promotion's wasDisplayPrice, then the plain
 * displayPrice, then an empty string. Any exception, for example from parsing the text or from
 * valueOf on an unknown unit name, is logged and turned into an empty CachedCurrentSaleUnitPrice.
 */
fun toCachedCurrentSaleUnitPrice(pricing: RemotePricingInformation?, weights: RemoteWeightsInformation?): CachedCurrentSaleUnitPrice {
    return try {
        val displayPrice = pricing?.getPromotion()?.wasDisplayPrice ?: pricing?.displayPrice ?: ""
        // The pence check ignores case, so "85p" and "85P" both set convertCents, while "£1.50"
        // does not.
        val priceIncludesPe = displayPrice.contains("p", ignoreCase = true)
        val amount = displayPrice.removeChars("£p").parseFloat(convertCents = priceIncludesPe)
        // Only the first unit of measure is used, and an empty or null list gives a null unit.
        val uom = weights?.uoms.orEmpty().firstOrNull()?.let(RemoteMeasureUnits::valueOf)
        val quantity = weights?.defaultQuantity?.amount

        // The currency is always GBP, whatever the payload says. Null amount, quantity or unit are
        // handed to the factories unchecked.
        CachedCurrentSaleUnitPrice(
            CachedPrice.fromAmountAndCode(amount, "GBP"),
            CachedQuantity.fromAmountAndUom(quantity, uom?.name),
        )
    } catch (throwable: Throwable) {
        Logger.error("BatchProductDetailExt", throwable, "Exception converting currentSaleUnitPrice")
        CachedCurrentSaleUnitPrice()
    }
}

/**
 * Derives the price the same way as toCachedCurrentSaleUnitPrice, but the remote types need
 * non-null parts. A missing amount, quantity or unit, or a thrown exception, leaves the try block
 * with null, and the trailing elvis then substitutes an empty RemoteCurrentSaleUnitPrice.
 */
fun toRemoteCurrentSaleUnitPrice(pricing: RemotePricingInformation?, weights: RemoteWeightsInformation?): RemoteCurrentSaleUnitPrice {
    return try {
        val displayPrice = pricing?.getPromotion()?.wasDisplayPrice ?: pricing?.displayPrice ?: ""
        val priceIncludesPe = displayPrice.contains("p", ignoreCase = true)
        val amount = displayPrice.removeChars("£p").parseFloat(convertCents = priceIncludesPe)
        val uom = weights?.uoms.orEmpty().firstOrNull()?.let(RemoteMeasureUnits::valueOf)
        val quantity = weights?.defaultQuantity?.amount

        // Only built when amount, quantity and unit are all present
        safeLet(amount, quantity, uom) { nonNullAmount, nonNullQuantity, nonNullUom ->
            RemoteCurrentSaleUnitPrice(
                RemotePrice(nonNullAmount, RemoteCurrencyCode.GBP),
                RemoteQuantity(nonNullQuantity, nonNullUom),
            )
        }
    } catch (throwable: Throwable) {
        Logger.error("BatchProductDetailExt", throwable, "Exception converting currentSaleUnitPrice")
        // This null falls through to the elvis after the try expression, so callers never receive
        // null.
        null
    } ?: RemoteCurrentSaleUnitPrice()
}

/**
 * The payload category has no line number, so the caller supplies it, and its list position
 * becomes the taxonomy level. A null id or name becomes an empty string.
 */
fun CategoryInformation.toCachedCategory(lineNumber: String, index: Int): CachedCategory {
    return CachedCategory(
        id = id.orEmpty(),
        lineNumber = lineNumber,
        name = name.orEmpty(),
        taxonomyLevel = index,
    )
}

/**
 * A null currency code passes through as a null name.
 */
fun RemotePrice.toCachedPrice(): CachedPrice {
    return CachedPrice.fromAmountAndCode(amount, currencyCode?.name)
}

/**
 * Several fields are fixed rather than copied: isPersonalisedCake is false, attributes and
 * contents are null, and packageContents and packaging are empty. This holds even though
 * toProductDetail copies attributes, contents, packageContents and packaging from this same type.
 * A null promotions list becomes empty, but the single promotion stays nullable.
 */
fun BatchProductDetail.toCachedProductDetail(): CachedProductDetail {
    return CachedProductDetail(
        isPersonalisedCake = false,
        attributes = null,
        brand = brand,
        contents = null,
        packageContents = emptyList(),
        depositCharge = depositCharge?.toCachedPrice(),
        displayPrice = pricing?.displayPrice.orEmpty(),
        displayPriceEstimated = pricing?.displayPriceEstimated,
        displayPriceQualifier = pricing?.displayPriceQualifier,
        formattedWeightRange = formattedWeightRange,
        formattedPriceRange = formattedPriceRange,
        currentSaleUnitPrice = toCachedCurrentSaleUnitPrice(pricing, weights),
        productImageUrls = images.toCachedProductImageUrls(),
        leadTime = leadTime,
        lineNumber = lineNumber,
        name = name.orEmpty(),
        packaging = emptyList(),
        promotion = pricing?.getPromotion()?.fromPromotionInformation(),
        productId = productId,
        productTags = productTags?.map { it.toCachedProductTag() },
        productType = productType?.toCachedProductType(),
        reviews = reviews?.toCachedReviews(),
        servings = weights?.servings?.toCachedServings(),
        size = weights?.sizeDescription.orEmpty(),
        summary = summary,
        typicalWeight = typicalWeight?.toCached(),
        defaultQuantity = weights?.defaultQuantity?.toCached(),
        promotions = pricing?.promotions?.toCachedPromotions().orEmpty(),
        unitsOfMeasure = weights?.uoms,
        productCookingStatus = cookingStatus,
    )
}

/**
 * The arguments are positional, so their order must match the CachedProductImageUrls constructor.
 */
fun RemoteProductImageUrls.toCachedProductImageUrls() =
    CachedProductImageUrls(small, medium, large, extraLarge)

fun RemoteProductTag.toCachedProductTag(): CachedProductTag {
    return CachedProductTag(
        name = label,
    )
}

/**
 * The lookup matches on the remote type's name, and a non-matching name can yield null, which the
 * cached detail stores as is.
 */
fun RemoteProductType.toCachedProductType(): CachedProductType? {
    return CachedProductType.findByName(name)
}

fun RemoteReviews.toCachedReviews() = CachedReviews(
    averageRating = averageRating,
    reviewCount = reviewCount,
)

fun RemoteServings.toCachedServings(): CachedServings {
    return CachedServings(
        max = max,
        min = min,
    )
}

/**
 * Order is preserved; each element goes through fromPromotionInformation, the same conversion used
 * for the single promotion in toCachedProductDetail.
 */
fun List<RemotePromotionInformation>.toCachedPromotions(): List<CachedPromotion> {
    return map(RemotePromotionInformation::fromPromotionInformation)
}

/**
 * The payload has no hierarchy here, so childCategories is always empty.
 */
fun CategoryInformation.toCategory(): Category {
    return Category(
        id = id.orEmpty(),
        name = name.orEmpty(),
        childCategories = emptyList(),
    )
}

/**
 * Servings prefer the weights block and fall back to the top-level servings. A missing
 * maxPersonalisedMessageLength becomes 0, and null categories or conflicts become empty lists.
 */
fun BatchProductDetail.toProductDetail(): ProductDetail {
    return ProductDetail(
        attributes = attributes,
        brand = brand,
        categories = categories?.toSearchCategories().orEmpty(),
        contents = contents,
        productImageUrls = images,
        leadTime = leadTime,
        lineNumber = lineNumber,
        packageContents = packageContents,
        packaging = packaging,
        productType = productType,
        productId = productId,
        servings = weights?.servings ?: servings,
        size = size,
        summary = summary,
        typicalWeight = typicalWeight,
        alcoholDetails = alcoholDetails,
        reviews = reviews,
        name = name.orEmpty(),
        promotion = pricing?.getPromotion()?.toRemotePromotion(),
        promotions = pricing?.promotions?.toRemotePromotions().orEmpty(),
        defaultQuantity = weights?.defaultQuantity,
        displayPriceEstimated = pricing?.displayPriceEstimated,
        displayPriceQualifier = pricing?.displayPriceQualifier,
        displayPrice = pricing?.displayPrice.orEmpty(),
        currentSaleUnitPrice = toRemoteCurrentSaleUnitPrice(pricing, weights),
        formattedWeightRange = formattedWeightRange,
        formattedPriceRange = formattedPriceRange,
        depositCharge = depositCharge,
        maxPersonalisedMessageLength = maxPersonalisedMessageLength ?: 0,
        marketingBadges = marketingBadges,
        cookingStatus = cookingStatus,
        conflicts = conflicts.orEmpty(),
        closureType = closureType,
    )
}

/**
 * The unit price is rebuilt by currency name: safeValueOf maps the payload's currency into
 * RemoteCurrencyCode, and a null price leaves both arguments to RemotePrice.of null. A missing
 * hidden flag counts as false.
 */
fun RemotePromotionInformation.toRemotePromotion(): RemotePromotion {
    return RemotePromotion(
        promotionDescription = promotionDescription.orEmpty(),
        promotionTypeCode = promotionTypeCode,
        promotionExpiryDate = promotionExpiryDate,
        promotionId = promotionId,
        ralteZoPromotion = ralteZoPromotion,
        promotionUnitPrice = RemotePrice.of(
            amount = promotionUnitPrice?.amount,
            currencyCode = promotionUnitPrice?.currencyCode?.run { RemoteCurrencyCode.safeValueOf(this.name) },
        ),
        promotionalPricePerUnit = promotionalPricePerUnit,
        discount = discount,
        groups = groups,
        hidden = hidden ?: false,
    )
}

fun List<RemotePromotionInformation>.toRemotePromotions(): List<RemotePromotion> {
    return map(RemotePromotionInformation::toRemotePromotion)
}

/**
 * mapNotNull drops every category for which SearchCategory.of returns null, so the output can be
 * shorter than the input.
 */
private fun List<CategoryInformation>.toSearchCategories(): List<SearchCategory> {
    return mapNotNull { category ->
        SearchCategory.of(category.id, category.name)
    }
}

/**
 * This differs from toProductDetail in four ways. Categories are passed through unconverted,
 * maxPersonalisedMessageLength stays nullable, servings come only from weights, and size comes
 * from weights.sizeDescription instead of the top-level size. The whole weights block is also
 * carried along.
 */
fun BatchProductDetail.toSearchProduct(): SearchProduct {
    return SearchProduct(
        brand = brand,
        categories = categories,
        conflicts = conflicts.orEmpty(),
        defaultQuantity = weights?.defaultQuantity,
        depositCharge = depositCharge,
        displayPrice = pricing?.displayPrice.orEmpty(),
        displayPriceEstimated = pricing?.displayPriceEstimated,
        displayPriceQualifier = pricing?.displayPriceQualifier,
        formattedWeightRange = formattedWeightRange,
        formattedPriceRange = formattedPriceRange,
        currentSaleUnitPrice = toRemoteCurrentSaleUnitPrice(pricing, weights),
        productImageUrls = images,
        leadTime = leadTime,
        lineNumber = lineNumber,
        marketingBadges = marketingBadges,
        maxPersonalisedMessageLength = maxPersonalisedMessageLength,
        name = name.orEmpty(),
        promotion = pricing?.getPromotion()?.toRemotePromotion(),
        promotions = pricing?.promotions?.toRemotePromotions().orEmpty(),
        productTags = productTags,
        productType = productType,
        productId = productId,
        reviews = reviews,
        servings = weights?.servings,
        size = weights?.sizeDescription,
        typicalWeight = typicalWeight,
        weights = weights,
    )
}
