/*
 * Builds one UiProductDetails from a cached item in a single pass and keeps no state of its own.
 * The quantity is resolved first and reused for both the quantity and weight fields. Nullable
 * strings become empty, and the promotion is gated on several flags. Fields the cached item has no
 * source for, such as lead time, servings, badge, energy, nutrition table and previous price, are
 * always null.
 */
package app.trolley.mapper

import app.formatting.ProductAttributeMapper
import app.mapping.displayPrice
import app.mapping.toSharedQuantity
import app.product.ProductTab
import app.product.UiConflict
import app.product.UiImageUrls
import app.product.UiProductDetails
import app.product.UiPromotion
import app.product.UiWeight
import app.text.TextTruncator
import app.typography.ColorTokens
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiPriceDetails
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.ui.utils.StringContent
import com.google.common.collect.ImmutableList

/**
 * Maps a cached trolley item (the product with its trolley line) to the product page's details.
 */
internal object TrolleyItemMapper {

    /**
     * htmlHelper truncates the marketing description, or the summary when that description is
     * empty. Quantity example: a null localQuantity with a trolley quantity takes the trolley's;
     * if both are null, the result is a default UiQuantity().
     */
    fun toTrolleyItem(
        details: CachedTrolleyItemDetails,
        localQuantity: Quantity?,
        htmlHelper: TextTruncator,
        isWinePromotionEnabled: Boolean,
    ): UiProductDetails {
        // A quantity changed on this screen wins over the trolley's own.
        val quantity = localQuantity?.toSharedQuantity() ?: details.trolleyQuantity?.toSharedQuantity() ?: UiQuantity()
        // A null urls object or a null size becomes an empty string, so UiImageUrls gets four
        // non-null urls.
        val imageUrls = details.productImageUrls
        // Read once, for both the price colour and the promotion's reduced-price flag; a null type
        // counts as not reduced.
        val promotionType = details.promotionTypeCode
        // showMultipleUnits and canBePurchasedByEach use the same test, more than one unit of
        // measure, so a null or single-entry list gives false for both. A null or empty qualifier
        // gives hasPriceQualifier false. Details and Disclaimer tabs are always listed;
        // Ingredients, Nutrition and Reviews appear only when their flags are set.
        return UiProductDetails(
            internalId = details.internalId,
            lineNumber = details.lineNumber.orEmpty(),
            name = details.name,
            imageUrls = UiImageUrls(
                imageUrls?.small.orEmpty(), imageUrls?.medium.orEmpty(), imageUrls?.large.orEmpty(), imageUrls?.extraLarge.orEmpty(),
            ),
            description = htmlHelper.truncate(details.marketingDescription.ifEmpty { details.summary }),
            quantity = quantity,
            showMultipleUnits = details.unitsOfMeasure.orEmpty().size > 1,
            priceDetails = UiPriceDetails(
                price = details.displayPrice.orEmpty(),
                priceTextColor = if (promotionType?.isReducedPriceOffer == true) ColorTokens.reducedPriceColor else ColorTokens.defaultPriceColor,
                hasPriceQualifier = !details.displayPriceQualifier.isNullOrEmpty(),
                isPriceEstimated = details.displayPriceEstimated,
                priceQualifier = details.displayPriceQualifier,
                depositCharge = details.depositCharge?.displayPrice(),
            ),
            weight = UiWeight(
                size = details.size,
                weightRange = details.formattedWeightRange,
                canBePurchasedByEach = details.unitsOfMeasure.orEmpty().size > 1,
                currentQuantity = quantity,
                typicalWeight = details.typicalWeight?.toSharedQuantity(),
            ),
            isEntertaining = details.isEntertaining,
            isPersonalised = details.isPersonalisedCake,
            isSoldOut = details.isSoldOut,
            // A wine promotion is shown only while its toggle is on.
            promotion = details.promotionDescription
                ?.takeIf { details.hasPromotion && !details.hidePromotion && (isWinePromotionEnabled || !details.isRalteZoPromotion) }
                ?.let {
                    // Reached only with a description, hasPromotion true and hidePromotion false.
                    // For example, a RalteZo promotion with isWinePromotionEnabled false yields a
                    // null promotion.
                    UiPromotion(
                        id = details.promotionId.orEmpty(),
                        description = it,
                        previousPrice = null,
                        isReducedPrice = promotionType?.isReducedPriceOffer == true,
                        isRalteZo = details.isRalteZoPromotion,
                        expiryDate = details.promotionExpiryDate.orEmpty(),
                        expiryDateTextId = R.string.product_promotion_expiry_date,
                    )
                },
            conflict = details.conflict?.messages?.let { messages ->
                (messages.longItem ?: messages.shortItem)?.let { UiConflict(StringContent.Text(it), messages.title?.let(StringContent::Text)) }
            },
            attributes = ImmutableList.copyOf(ProductAttributeMapper().collectAttributes(details.attributes, details.cookingStatus)),
            leadTime = null,
            servings = null,
            hasNutritionData = details.hasNutrientsInfo,
            hasIngredientsData = details.hasIngredientsInfo,
            reviewCount = details.reviewCount,
            averageRating = details.averageRating,
            marketingBadge = null,
            energyInformation = null,
            nutritionTable = null,
            similarProductsNavigationAction = details.category?.id?.let { ProductTab.OpenSimilarProducts(it) },
            menuNavigationActions = ImmutableList.copyOf(
                listOfNotNull(
                    ProductTab.DetailsTab,
                    ProductTab.IngredientsTab.takeIf { details.hasIngredientsInfo },
                    ProductTab.NutritionTab.takeIf { details.hasNutrientsInfo },
                    ProductTab.OpenReviews(details.isEntertaining).takeIf { details.hasReviews },
                    ProductTab.DisclaimerTab,
                ),
            ),
        )
    }
}
