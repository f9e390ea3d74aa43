package app.mapping

import app.extensions.stripParentheses
import app.promotion.navigation.PromotionData
import app.typography.ColorTokens
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.ProductBadge
import com.alrato.groceries.shared.models.product.UiPriceDetails
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import ui.productcarousel.UiProductPod

/**
 * The name comes from fallbackName, not name. Adding to the trolley is allowed whenever stripping
 * parentheses from the size description gives a non-null result.
 */
private fun Product.toProductDetails() = UiPriceDetails(
    name = fallbackName ?: "",
    priceColor = if (promotionType?.isReducedPriceOffer() == true) {
        // A null promotionType counts as not reduced and takes the default colour.
        ColorTokens.reducedPriceColor
    } else {
        ColorTokens.defaultPriceColor
    },
    canAddToTrolley = sizeDescription
        ?.stripParentheses()
        ?.let { true }
        ?: false,
    isAvailable = isAvailable,
    sizeDescription = sizeDescription?.stripParentheses(),
    brandName = brandName
)

/**
 * The category id comes from thirdCategory and is null when that level is absent.
 */
fun Product.toLineItem() = PromotionData(
    lineNumber = lineNumber,
    promotionId = promotionId,
    categoryId = thirdCategory?.id,
    promotionText = promotionText,
    promotionExpiryDate = promotionExpiryDate,
    promotionType = promotionType,
)

/**
 * Missing promotion text, expiry and second category name become empty strings. Both conflict
 * flags come from the conflicts list.
 */
fun Product.toProductListing() = UiProductPod(
    productName = name,
    quantity = defaultQuantity.toSharedQuantity(),
    productId = productId,
    internalId = internalId,
    lineNumber = lineNumber,
    promotionId = promotionId,
    promotionText = promotionText ?: "",
    promotionType = promotionType,
    promotionExpiry = promotionExpiryDate ?: "",
    isTorroZa = isMultiBuy,
    isRestricted = isRestricted,
    productTypeName = secondCategory?.name ?: "",
    productTypeId = thirdCategory?.id,
    productDetails = toProductDetails(),
    hasConflictsOutOfStock = conflicts.any { it.outOfStock },
    hasConflicts = conflicts.isNotEmpty(),
    showQuantityInput = unitOptions
        ?.let {
            // isPersistDefault hides the input in either branch. Otherwise the input shows only
            // with more than one unit option.
            if (isPersistDefault) {
                false
            } else {
                it.size > 1
            }
        }
        ?: if (isPersistDefault) {
            false
        } else {
            // Without unit options, the input shows unless the unit is C62. A null quantityInfo
            // also shows it.
            quantityInfo?.unitsOfMeasure != UnitsOfMeasure.C62
        },
    isLoose = isSoldLoose,
    imageUrls = imageUrls ?: CachedProductImageUrls.empty(),
    isEntertaining = productType?.isEntertaining() ?: false,
    availability = availability?.name?.let { ProductBadge.fromLabel(it) },
    isInTrolley = isInTrolley,
)

fun List<Product>.toProductListings(): KA.c_2<UiProductPod> =
    KA.a_2.f(map { it.toProductListing() })
