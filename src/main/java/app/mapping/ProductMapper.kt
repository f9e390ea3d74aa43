/*
 * Maps shared products into UI product pods and promotion data. The listing mapper fills the pod
 * from product fields, nests price details from the private helper, and derives the sold-out,
 * conflict and multiple-unit flags.
 */
package app.mapping

import app.extensions2.stripParentheses
import app.promotion.navigation.PromotionData
import app.typography.ColorTokens
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.ProductBadge
import com.alrato.groceries.shared.models.product.UiPriceDetails
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ui.productcarousel.UiProductPod

/**
 * The text colour is the reduced-price colour only when the promotion type is a reduced-price
 * offer, so a null type gets the default. The qualifier flag is true when stripping parentheses
 * from the size description gives a non-null value.
 */
private fun Product.toProductDetails() = UiPriceDetails(
    price = fallbackName ?: "",
    priceTextColor = if (promotionType?.isReducedPriceOffer == true) {
        ColorTokens.reducedPriceColor
    } else {
        ColorTokens.defaultPriceColor
    },
    hasPriceQualifier = sizeDescription
        ?.stripParentheses()
        ?.let { true }
        ?: false,
    isPriceEstimated = isAvailable,
    priceQualifier = sizeDescription?.stripParentheses(),
    depositCharge = brandName
)

/**
 * Copies the promotion fields and takes the category id from the third category, or null when it
 * is absent.
 */
fun Product.toLineItem() = PromotionData(
    lineNumber = lineNumber,
    promotionId = promotionId,
    g2CategoryId = thirdCategory?.id,
    promotionDescription = promotionText,
    promotionExpiryDate = promotionExpiryDate,
    promotionType = promotionType,
)

/**
 * The category name is the second entry in categories, or empty when there are fewer than two. A
 * product is sold out when any conflict is out of stock.
 */
fun Product.toProductListing() = UiProductPod(
    title = name,
    quantity = defaultQuantity.orZeroQuantity().toSharedQuantity(),
    productId = productId,
    internalId = internalId,
    lineNumber = lineNumber,
    promotionId = promotionId,
    promotionDescription = promotionText ?: "",
    promotionTypeCode = promotionType,
    promotionExpiryDate = promotionExpiryDate ?: "",
    isRalteZoOffer = isMultiBuy,
    hidePromotion = isRestricted,
    categoryName = categories.getOrNull(1)?.name ?: "",
    g2CategoryId = thirdCategory?.id,
    priceDetails = toProductDetails(),
    isSoldOut = conflicts.any { it.outOfStock },
    hasConflicts = conflicts.isNotEmpty(),
    showMultipleUnits = unitsOfMeasure
        ?.let {
            // When units of measure are present, persistDefault hides the multiple-units flag.
            // Otherwise the flag shows only for more than one unit, so two units give true and one
            // gives false.
            if (persistDefault) {
                false
            } else {
                it.size > 1
            }
        }
        ?: if (persistDefault) {
            false
        } else {
            // Without units of measure, the flag is true unless the quantity unit is C62. A
            // missing quantity info also gives true, because null is not equal to C62.
            quantityInfo?.unitsOfMeasure != UnitsOfMeasure.C62
        },
    isPersonalisedCake = isSoldLoose,
    productImageUrls = imageUrls ?: CachedProductImageUrls.empty(),
    isEntertaining = productType?.isEntertaining() ?: false,
    marketingBadge = availability?.name?.let { ProductBadge.findByName(it) },
    isFavourite = isFavourite,
)

fun List<Product>.toProductListings(): ImmutableList<UiProductPod> =
    map { it.toProductListing() }.toImmutableList()
