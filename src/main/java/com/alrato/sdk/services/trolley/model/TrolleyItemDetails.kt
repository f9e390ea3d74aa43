/*
 * Combines a trolley entity, a cached product detail, favourites info and a category list into one
 * parcelable value, and exposes read-only properties derived from them. Most properties read
 * productDetail and fall back to false, zero, an empty string or an empty list when it is null,
 * while a few prefer trolleyItem and then fall back to favouritesInfo or productDetail. Parceling
 * writes a 0/1 presence flag before each nullable part, then the category count and each category,
 * and createFromParcel reads them back in exactly that order. setThumbnail is the only mutator and
 * writes through to the shared productDetail object.
 */
package com.alrato.sdk.services.trolley.model

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.favourite.model.entities.FavouritesInfoEntity
import com.alrato.sdk.services.orders.model.entities.CachedCategory
import com.alrato.sdk.services.orders.model.entities.ConflictEntity
import com.alrato.sdk.services.orders.model.entities.TrolleyItemEntity
import com.alrato.sdk.services.search.client.model.AttributesData
import com.alrato.sdk.services.search.client.model.CachedProductDetail
import com.alrato.sdk.services.search.client.model.ContentsData
import com.alrato.sdk.services.search.client.model.CookingStatus
import com.alrato.sdk.services.search.client.model.NutrientsData
import com.alrato.sdk.services.search.client.model.RestrictionAvailableDate
import com.alrato.sdk.services.search.client.model.Servings
import com.alrato.sdk.services.search.client.model.response.Price
import com.alrato.sdk.services.search.client.model.response.ProductType
import com.alrato.sdk.services.search.client.model.response.Promotion
import com.alrato.sdk.services.search.client.model.response.Quantity
import com.alrato.sdk.services.search.model.CurrentSaleUnitPrice
import com.alrato.sdk.services.search.model.ProductImageUrls

/**
 * Domain object for a trolley item.
 *
 * @property trolleyItem The trolley item.
 * @property productDetail The product detail.
 * @property favouritesInfo The favourite info.
 * @property categories The product categories.
 */
data class TrolleyItemDetails(
        val trolleyItem: TrolleyItemEntity? = null,
        val productDetail: CachedProductDetail? = null,
        val favouritesInfo: FavouritesInfoEntity? = null,
        val categories: List<CachedCategory> = listOf()
) : Parcelable {
    private val substitutionsProhibited: Boolean
        get() = trolleyItem?.substitutionsProhibited ?: false

    /**
     * Only the first untriggered promotion id is used; untriggeredPromotion looks this id up among
     * the product's promotions.
     */
    private val untriggeredPromotionId: String?
        get() = trolleyItem?.untriggeredPromotions?.firstOrNull()

    /**
     * Prefers the promotion unit price over the current sale price, so a promoted item reports its
     * discounted amount; null when neither price exists.
     */
    val analyticsPrice: Float?
        get(): Float? = (promotionUnitPrice ?: currentSaleUnitPrice?.price)?.amount

    val attributes: AttributesData
        get() = productDetail?.attributes ?: AttributesData()

    val averageRating: Float
        get() = productDetail?.getAverageRating() ?: 0.0f

    val brand: String?
        get() = productDetail?.brand

    /**
     * Picks the conflict with the lowest priority number, treating a null priority as
     * Int.MAX_VALUE so it sorts last; for priorities [3, null, 1] the result is the one with 1,
     * and ties go to the first in the list. Null when conflicts is null or empty.
     */
    val conflict: ConflictEntity?
        get() = conflicts?.minByOrNull { it.priority ?: Int.MAX_VALUE }

    val conflicts: List<ConflictEntity>?
        get() = productDetail?.conflicts

    val contents: ContentsData?
        get() = productDetail?.contents

    val cookingStatus: CookingStatus?
        get() = productDetail?.cookingStatus

    val currentSalePrice: Price?
        get() = currentSaleUnitPrice?.price

    val currentSaleQuantity: Quantity?
        get() = currentSaleUnitPrice?.quantity

    val currentSaleUnitPrice: CurrentSaleUnitPrice?
        get() = productDetail?.currentSaleUnitPrice

    val depositCharge: Price?
        get() = productDetail?.depositCharge

    val displayPrice: String?
        get() = productDetail?.displayPrice

    val displayPriceEstimated: Boolean
        get() = productDetail?.displayPriceEstimated ?: false

    val displayPriceQualifier: String?
        get() = productDetail?.displayPriceQualifier

    val formattedPriceRange: String?
        get() = productDetail?.formattedPriceRange

    val formattedWeightRange: String?
        get() = productDetail?.formattedWeightRange

    /**
     * True as soon as any one of cooking instructions, origins, statements or packaging is present
     * and non-empty; the `== true` comparisons make a null collection count as absent.
     */
    val hasDetails: Boolean
        get(): Boolean =
                when {
                    contents?.cookingInstructions.isNullOrEmpty().not() -> true
                    contents?.origins?.isNotEmpty() == true -> true
                    contents?.statements?.isNotEmpty() == true -> true
                    productDetail?.packaging?.isNotEmpty() == true -> true
                    else -> false
                }

    val hasIngredientsInfo: Boolean
        get() = productDetail?.hasIngredientsInfo() ?: false

    val hasNoteToShopper: Boolean
        get() = trolleyItem?.noteToShopper.isNullOrEmpty().not()

    val hasNutrientsInfo: Boolean
        get() = productDetail?.hasNutrientsInfo() ?: false

    val hasPromotion: Boolean
        get() = promotionDescription.isNullOrEmpty().not()

    val hasReviews: Boolean
        get() = reviewCount > 0

    val internalId: Long
        get() = trolleyItem?.internalId ?: 0L

    val leadTime: Int?
        get() = productDetail?.leadTime

    /**
     * Resolution order is trolley item, then favourites info, then product detail, so the first
     * non-null line number wins; empty string when none is set.
     */
    val lineNumber: String
        get() = trolleyItem?.lineNumber ?: favouritesInfo?.lineNumber ?: productDetail?.lineNumber ?: ""

    val marketingBadges: List<String>
        get() = productDetail?.marketingBadges ?: listOf()

    val marketingDescription: String
        get() = productDetail?.contents?.marketingDescription ?: ""

    /**
     * A limit stored on the trolley item overrides the product's own limit.
     */
    val maxPersonalisedMessageLength: Int?
        get() = trolleyItem?.maxPersonalisedMessageLength ?: productDetail?.maxPersonalisedMessageLength

    val ralteZoPromotion: Boolean
        get() = promotion?.ralteZoPromotion ?: false

    val name: String
        get() = productDetail?.name ?: ""

    val noteToShopper: String?
        get() = trolleyItem?.noteToShopper

    val nutrientsData: List<NutrientsData>?
        get() = productDetail?.contents?.nutrients?.nutrientsData

    val personalisedMessage: String
        get() = trolleyItem?.personalisedMessage ?: ""

    val productDefaultQuantity: Quantity?
        get() = productDetail?.defaultQuantity

    /**
     * The trolley item's product id takes precedence; productDetail is used only when there is no
     * trolley item or its id is null.
     */
    val productId: String?
        get() = trolleyItem?.productId ?: productDetail?.productId

    val productImageUrls: ProductImageUrls?
        get() = productDetail?.productImageUrls

    val productType: ProductType?
        get() = productDetail?.productType

    val promotion: Promotion?
        get() = productDetail?.promotion

    val promotionDescription: String?
        get() = promotion?.promotionDescription

    val promotionExpiryDate: String?
        get() = promotion?.promotionExpiryDate

    val promotionId: String?
        get() = promotion?.promotionId

    val promotionTypeCode: String?
        get() = promotion?.promotionTypeCode

    val promotionUnitPrice: Price?
        get() = promotion?.promotionUnitPrice

    val restrictionDates: List<RestrictionAvailableDate>
        get() = productDetail?.restrictionDates ?: listOf()

    val reviewCount: Int
        get() = productDetail?.getReviewCount() ?: 0

    val servings: Servings?
        get() = productDetail?.servings

    val size: String?
        get() = productDetail?.size

    /**
     * Depends on product and trolley state, not on canSubstitute: an entertaining product, or a
     * trolley item with substitutionsProhibited set, yields false. For example, isEntertaining
     * false and substitutionsProhibited false give true.
     */
    val substitutionsAllowed: Boolean
        get() = isEntertaining.not() && substitutionsProhibited.not()

    /**
     * Reads the trolley item's own canSubstitute flag and is false without a trolley item;
     * separate from substitutionsAllowed above.
     */
    val substitutionsEnabled: Boolean
        get() = trolleyItem?.canSubstitute ?: false

    val summary: String
        get() = productDetail?.summary ?: ""

    val thumbnail: String?
        get() = productDetail?.thumbnail

    val trolleyItemId: Int
        get() = trolleyItem?.trolleyItemId ?: 0

    val trolleyQuantity: Quantity?
        get() = trolleyItem?.quantity

    val typicalWeight: Quantity?
        get() = productDetail?.typicalWeight

    val unitsOfMeasure: List<String>?
        get() = productDetail?.unitsOfMeasure

    /**
     * Returns the first product promotion whose promotionId equals the trolley item's first
     * untriggered promotion id, or null when nothing matches.
     */
    val untriggeredPromotion: Promotion?
        get() =
                productDetail?.promotions?.firstOrNull { promotion -> promotion.promotionId == untriggeredPromotionId }

    val isCustomerFavourite: Boolean
        get() = productDetail?.customerProductDetails?.isCustomerFavourite ?: false

    val isEntertaining: Boolean
        get() = productDetail?.isEntertaining() ?: false

    val isHfss: Boolean
        get() = productDetail?.isHfss ?: false

    val isInfoComplete: Boolean?
        get() = productDetail?.isInfoComplete

    val isRalteZoPromotion: Boolean
        get() = promotion?.ralteZoPromotion ?: false

    val isPersistDefault: Boolean
        get() = productDetail?.isPersistDefault ?: false

    /**
     * True if either the trolley item or the product detail marks it as a personalised cake; each
     * missing source counts as false.
     */
    val isPersonalisedCake: Boolean
        get() =
                (trolleyItem?.isPersonalisedCake() ?: false).or(productDetail?.isPersonalisedCake ?: false)

    /**
     * A non-empty formatted price range is what classifies the product as seasonal here.
     */
    val isSeasonalProduct: Boolean
        get() = !formattedPriceRange.isNullOrEmpty()

    /**
     * Sold out when any conflict reports outOfStock; false when there are no conflicts.
     */
    val isSoldOut: Boolean
        get() = conflicts?.any { it.outOfStock } ?: false

    /**
     * Favourite status is decided only by whether favouritesInfo is present, not by its contents.
     */
    fun isFavourite(): Boolean = favouritesInfo != null

    /**
     * A null argument is ignored, and nothing happens when productDetail is null. The change
     * mutates the productDetail instance itself, so every TrolleyItemDetails sharing it, including
     * copies made with copy(), sees the new thumbnail, and equals and hashCode results can change.
     */
    fun setThumbnail(newThumbnail: String?) {
        if (newThumbnail != null) {
            productDetail?.thumbnail = newThumbnail
        }
    }

    // region Parcelable

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<TrolleyItemDetails> = object : Parcelable.Creator<TrolleyItemDetails> {

            // Must consume the parcel in the same order writeToParcel produced it: a flag then the
            // trolley item, a flag then the product detail, a flag then the favourites info, and
            // finally the category count and the categories. Any mismatch misaligns every later
            // read.
            override fun createFromParcel(parcel: Parcel): TrolleyItemDetails {
                val hasTrolleyItem = parcel.readInt() != 0
                val trolleyItem: TrolleyItemEntity? = if (hasTrolleyItem) TrolleyItemEntity.CREATOR.createFromParcel(parcel) else null

                val hasProductDetail = parcel.readInt() != 0
                val productDetail: CachedProductDetail? = if (hasProductDetail) CachedProductDetail.CREATOR.createFromParcel(parcel) else null

                val hasFavouritesInfo = parcel.readInt() != 0
                val favouritesInfo: FavouritesInfoEntity? = if (hasFavouritesInfo) FavouritesInfoEntity.CREATOR.createFromParcel(parcel) else null

                // The count written by writeToParcel controls how many categories are read; a
                // count of 0 yields an empty list.
                val categoriesSize = parcel.readInt()
                val categories: MutableList<CachedCategory> = arrayListOf()
                repeat(categoriesSize) { categories += CachedCategory.CREATOR.createFromParcel(parcel) }

                return TrolleyItemDetails(trolleyItem, productDetail, favouritesInfo, categories)
            }

            override fun newArray(size: Int): Array<TrolleyItemDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable part is preceded by 1 when present and 0 when absent, so the reader knows
     * whether to call that type's CREATOR; flags is passed down unchanged to each nested write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (trolleyItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trolleyItem.writeToParcel(parcel, flags)
        }

        if (productDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productDetail.writeToParcel(parcel, flags)
        }

        if (favouritesInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            favouritesInfo.writeToParcel(parcel, flags)
        }

        // The size must come before the elements so createFromParcel knows how many categories to
        // read.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
    }

    // endregion Parcelable
}
