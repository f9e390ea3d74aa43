/*
 * Combines a cached trolley line, its cached product detail, favourite record and categories into
 * one parcelable view. Its getters derive display, promotion, substitution and pricing values,
 * often falling back from one source to another. Many of them substitute empty strings, false,
 * zero or default objects when a source is null. Every getter is recomputed on each read from the
 * constructor fields, while thumbnail is captured once at construction and is kept out of the
 * parcel.
 */
package com.alrato.database.feature.trolley.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.alrato.database.feature.favourite.model.CachedFavourite
import com.alrato.database.feature.product.model.CachedAttributesData
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedProductDetail
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CachedTrolleyItemDetails(
    val trolleyItem: CachedTrolleyItem? = null,
    val productDetail: CachedProductDetail? = null,
    val favouritesInfo: CachedFavourite? = null,
    val categories: List<CachedCategory> = emptyList()
) : Parcelable {

    /**
     * Set once from the small product image when the object is built; Parcelize rebuilds through
     * the primary constructor, so after unparcelling this re-derives from productDetail and any
     * value assigned later is lost.
     */
    @IgnoredOnParcel
    var thumbnail: String? = productImageUrls?.small

    /**
     * The trolley item's id wins; the product detail's id is used only when there is no trolley
     * item.
     */
    val productId get() = trolleyItem?.productId ?: productDetail?.productId
    val name get() = productDetail?.name ?: ""
    val category get() = categories.firstOrNull()
    val summary get() = productDetail?.summary ?: ""
    val leadTime get() = productDetail?.leadTime
    /**
     * Treated as seasonal only when the product detail has a non-empty formatted price range; a
     * null or empty range gives false.
     */
    val isSeasonalProduct get() = formattedPriceRange.isNullOrEmpty().not()
    /**
     * Looked up in the order trolley item, favourite, product detail, falling back to an empty
     * string when none of them supplies a value.
     */
    val lineNumber: String?
        get() = trolleyItem?.lineNumber ?:
        favouritesInfo?.lineNumber ?:
        productDetail?.lineNumber ?: ""
    val hasNoteToShopper get() = trolleyItem?.noteToShopper.isNullOrEmpty().not()
    private val substitutionsProhibited get() = trolleyItem?.substitutionsProhibited ?: false
    /**
     * Allowed only when the product is not for entertaining and the trolley item does not prohibit
     * substitutions; a missing trolley item counts as not prohibited.
     */
    val substitutionsAllowed: Boolean get() = isEntertaining.not() && substitutionsProhibited.not()
    val substitutionsEnabled get() = trolleyItem?.canSubstitute ?: false
    val noteToShopper get() = trolleyItem?.noteToShopper
    val productType get() = productDetail?.productType
    val size get() = productDetail?.size
    val trolleyQuantity get() = trolleyItem?.quantity
    val unitsOfMeasure get() = productDetail?.unitsOfMeasure
    val displayPrice get() = productDetail?.displayPrice
    val promotion get() = productDetail?.promotion
    val promotionTypeCode get() = promotion?.type
    val ralteZoPromotion get() = promotion?.ralteZoPromotion ?: false
    val hidePromotion get() = promotion?.hidden ?: false
    val promotionDescription get() = promotion?.promotionDescription
    val promotionUnitPrice get() = promotion?.promotionUnitPrice
    val promotionExpiryDate get() = promotion?.promotionExpiryDate
    val promotionId get() = promotion?.promotionId
    private val untriggeredPromotionId get() = trolleyItem?.untriggeredPromotions?.firstOrNull()
    /**
     * Matches the trolley item's first untriggered promotion id against the product's promotions,
     * giving null when nothing matches.
     */
    val untriggeredPromotion get() = productDetail?.promotions?.firstOrNull { it.promotionId == untriggeredPromotionId }
    /**
     * Depends on the description text rather than on whether a promotion object exists.
     */
    val hasPromotion get() = promotionDescription.isNullOrEmpty().not()
    val personalisedMessage get() = trolleyItem?.personalisedMessage ?: ""
    /**
     * True if either the trolley item or the product detail flags a personalised cake.
     */
    val isPersonalisedCake get() = (trolleyItem?.isPersonalisedCake == true) || (productDetail?.isPersonalisedCake == true)
    val maxPersonalisedMessageLength get() = trolleyItem?.maxPersonalisedMessageLength ?: productDetail?.maxPersonalisedMessageLength
    val servings get() = productDetail?.servings
    val hasReviews get() = reviewCount > 0
    val averageRating get() = productDetail?.averageRating ?: 0f
    val reviewCount get() = productDetail?.reviewCount ?: 0
    val hasIngredientsInfo get() = productDetail?.hasIngredientsInfo() ?: false
    val hasNutrientsInfo get() = productDetail?.hasNutrientsInfo() ?: false
    val nutrientsData get() = productDetail?.contents?.nutrients?.nutrientsData
    /**
     * True when any one of cooking instructions, origins, statements or packaging is non-empty.
     */
    val hasDetails get() = productDetail?.contents?.cookingInstructions.isNullOrEmpty().not()
            || productDetail?.contents?.origins.isNullOrEmpty().not()
            || productDetail?.contents?.statements.isNullOrEmpty().not()
            || productDetail?.packaging.isNullOrEmpty().not()
    val marketingDescription get() = productDetail?.contents?.marketingDescBop ?: ""
    val contents get() = productDetail?.contents
    val isInfoComplete get() = productDetail?.isInfoComplete
    val isRalteZoPromotion get() = promotion?.ralteZoPromotion == true
    val isCustomerFavourite: Boolean get() = productDetail?.customerProductDetails?.isCustomerFavourite ?: false
    val restrictionDates get() = productDetail?.restrictionDates ?: listOf()
    val cookingStatus get() = productDetail?.cookingStatus
    val attributes get() = productDetail?.attributes ?: CachedAttributesData()
    val displayPriceQualifier get() = productDetail?.displayPriceQualifier
    val displayPriceEstimated get() = productDetail?.displayPriceEstimated ?: false
    val formattedPriceRange get() = productDetail?.formattedPriceRange
    val formattedWeightRange get() = productDetail?.formattedWeightRange
    val brand get() = productDetail?.brand
    val typicalWeight get() = productDetail?.typicalWeight
    /**
     * A null conflict list is read as empty, so the product is sold out only if some conflict is
     * out of stock.
     */
    val isSoldOut get() = conflicts.orEmpty().any { conflict -> conflict.outOfStock }
    val conflicts get() = productDetail?.conflicts
    /**
     * Lowest priority number wins and a null priority ranks last; for priorities 3, null and 1,
     * the conflict with 1 is chosen.
     */
    val conflict get() = conflicts?.minByOrNull { conflict -> conflict.priority ?: Int.MAX_VALUE }
    val currentSaleUnitPrice get() = productDetail?.currentSaleUnitPrice
    val currentSalePrice get() = currentSaleUnitPrice?.price
    val currentSaleQuantity get() = currentSaleUnitPrice?.quantity
    val depositCharge get() = productDetail?.depositCharge
    val productDefaultQuantity get() = productDetail?.defaultQuantity
    /**
     * Both ids read as zero when there is no trolley item.
     */
    val internalId get() = trolleyItem?.internalId ?: 0L
    val trolleyItemId get() = trolleyItem?.trolleyItemId ?: 0
    val productImageUrls get() = productDetail?.productImageUrls
    /**
     * Takes the amount of the promotion unit price if present, otherwise of the current sale unit
     * price, and is null when neither exists.
     */
    val analyticsPrice: Float?
        get() = (promotionUnitPrice ?: currentSaleUnitPrice?.price)?.amount
    val isHfss get() = productDetail?.isHfss ?: false
    /**
     * Any favourite record counts, whatever it contains.
     */
    val isFavourite get() = favouritesInfo != null
    val isEntertaining get() = productDetail?.isEntertaining ?: false
    val isPersistDefault get() = productDetail?.isPersistDefault ?: false

}
