/*
 * Models the parameters for each kind of product search request as subclasses of one sealed class.
 * The base declares every field any request may carry, with null or zero defaults. Each subclass
 * overrides only the fields it fills, so callers can read any field from a plain SearchParams and
 * get the base default wherever a subclass supplies none. Only start is declared var, so a paging
 * caller can move an existing instance forward in place. Carousel variants share a nested sealed
 * parent that adds the trolley-exclusion flag.
 */
package com.alrato.sdk.services.search.model

import com.alrato.sdk.services.search.client.model.request.ProductRequestExperienceHeader
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.SearchTag
import com.alrato.sdk.services.search.client.model.response.SortBy

/**
 * The private constructor means only classes nested in this body can extend it. That is why
 * CarouselParams and every variant are declared inside it.
 */
sealed class SearchParams private constructor() {
    /**
     * Subclasses that don't take start in their constructor (CarouselTrending, CarouselCollection)
     * inherit this var. Their generated data-class equals, hashCode and copy therefore ignore
     * start: two instances that differ only in start compare equal, and copy() resets start to 0.
     */
    open var start: Int = 0
    open val category: String? = null
    open val searchTerm: String? = null
    open val sortBy: SortBy? = null
    open val size: Int? = null
    open val searchTags: List<SearchTag>? = null
    open val filterTags: List<FilterTag>? = null
    open val promotionId: String? = null
    open val categoryLevel: Int? = null
    open val experienceHeader: ProductRequestExperienceHeader? = null
    open val branchId: String? = null

    /**
     * This companion is empty, but it gives extension functions a SearchParams.Companion receiver
     * to attach to.
     */
    companion object {}

    /**
     * Unlike the other subclasses, searchTerm here is non-null and categoryLevel defaults to 1
     * instead of null. promotionId defaults to an empty string rather than null.
     */
    data class ProductsParams(
        val categoryName: String?,
        override val searchTerm: String,
        override val category: String?,
        override val sortBy: SortBy? = null,
        override var start: Int = 0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = "",
        override val categoryLevel: Int? = 1,
        override val branchId: String? = null,
        private val header: ProductRequestExperienceHeader? = null
    ) : SearchParams() {

        /**
         * Checks only sortBy, filterTags and category. searchTerm, start, size and the rest are
         * ignored, so advancing start from 0 to 20 returns false while changing the sort returns
         * true. The list check uses List equality, so two separately built lists with the same
         * tags in the same order count as equal. other can be any subclass, and its unoverridden
         * fields read as the base defaults, so a TextSearchParams compares with a null category.
         */
        fun differsFrom(other: SearchParams): Boolean {
            return (sortBy != other.sortBy || filterTags != other.filterTags || category != other.category)
        }
    }

    /**
     * A free-text search, optionally narrowed to category ids. `pageSize` and `tags` are the
     * base `size` and `filterTags`.
     */
    data class TextSearchParams(
        override val searchTerm: String?,
        val categoryIds: String?,
        val pageSize: Int? = null,
        override val sortBy: SortBy? = null,
        val tags: List<FilterTag>? = null,
        override var start: Int = 0,
    ) : SearchParams() {
        /**
         * This is a getter over pageSize, not a stored property. Only pageSize takes part in
         * data-class equals and copy, and size follows whatever pageSize holds.
         */
        override val size: Int? get() = pageSize
        override val filterTags: List<FilterTag>? get() = tags
    }

    /**
     * offerType and promotionId default to empty strings, while category and searchTerm default to
     * null.
     */
    data class BrowseSearchParams(
        val categoryName: String?,
        val offerType: String? = "",
        override val category: String? = null,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = null,
        override var start: Int = 0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = "",
        override val categoryLevel: Int? = null,
        override val branchId: String? = null,
        private val header: ProductRequestExperienceHeader? = null
    ) : SearchParams()

    /**
     * promotionId is required and non-null here, narrowing the nullable base type. The remaining
     * base fields, such as category and searchTerm, stay null.
     */
    data class PromotionParams(
        val excludeHfss: Boolean = false,
        val hasSlotBooked: Boolean = false,
        override val promotionId: String,
        override val size: Int? = null,
        override var start: Int = 0,
        override val sortBy: SortBy? = null,
        override val filterTags: List<FilterTag>? = null,
        override val branchId: String? = null
    ) : SearchParams()

    /**
     * size is required, and sortBy defaults to MOST_POPULAR instead of the base null.
     */
    data class SimilarParams(
        override val category: String?,
        override val size: Int,
        override var start: Int = 0,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = SortBy.MOST_POPULAR,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        private val header: ProductRequestExperienceHeader? = null,
        override val branchId: String? = null
    ) : SearchParams()

    /**
     * experienceHeader defaults to MyFavouritesChosenForYou. Callers that pass null explicitly
     * clear it.
     */
    data class RecommendedParams (
        override val size: Int,
        override val category: String? = null,
        override var start: Int = 0,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        override val experienceHeader: ProductRequestExperienceHeader? = ProductRequestExperienceHeader.MyFavouritesChosenForYou,
        override val branchId: String? = null
    ) : SearchParams()

    /**
     * categoryName is non-null here, while category may still be null.
     */
    data class CategoryParams(
        val categoryName: String,
        override val category: String?,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = null,
        override var start: Int = 0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = "",
        override val categoryLevel: Int? = null,
        override val branchId: String? = null,
        private val header: ProductRequestExperienceHeader? = null
    ) : SearchParams()

    /**
     * This subclass doesn't override branchId, so it always reads the base null. experienceHeader
     * defaults to Trending.
     */
    data class SearchResult(
        override val size: Int,
        override val category: String? = null,
        override var start: Int =0,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        override val experienceHeader: ProductRequestExperienceHeader? = ProductRequestExperienceHeader.Trending
    ) : SearchParams()

    /**
     * category defaults to an empty string rather than null, and sortBy defaults to
     * PURCHASE_FREQUENCY_DESCENDING. Any check for a missing category therefore has to treat "" as
     * well as null.
     */
    data class ForgottenFavouriteParams(
        val categoryId: String?,
        override val category: String? = "",
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = SortBy.PURCHASE_FREQUENCY_DESCENDING,
        override var start: Int= 0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = "",
        override val categoryLevel: Int? = null,
        override val experienceHeader: ProductRequestExperienceHeader? = ProductRequestExperienceHeader.ForgottenFavourites
    ) : SearchParams()

    /**
     * The category is carried twice, as categoryName and categoryId, and both are nullable with no
     * defaults.
     */
    data class Favourite(
        val categoryName: String?,
        val categoryId: String?,
        override val category: String? = null,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = null,
        override var start: Int = 0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = "",
        override val categoryLevel: Int? = null,
        private val header: ProductRequestExperienceHeader? = null
    ) : SearchParams()

    /**
     * contentUrl and categoryName are required, non-null constructor arguments.
     */
    data class CustomAisleParams(
        val contentUrl: String,
        val categoryName: String,
        override val category: String? = null,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = null,
        override var start: Int = 0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        private val header: ProductRequestExperienceHeader? = null
    ) : SearchParams()

    /**
     * Each carousel subclass overrides excludeItemsAlreadyInTrolley and also passes it up to this
     * constructor, so both copies hold the same value.
     */
    sealed class CarouselParams (
        open val excludeItemsAlreadyInTrolley: Boolean
    ) : SearchParams() {
        // Returns true only for CarouselFavouritesOnOffer and CarouselRecommended. Trending,
        // Category, Collection and Promotion all return false.
        fun isFavouritesOrRecommended(): Boolean {
            return this is CarouselFavouritesOnOffer || this is CarouselRecommended
        }
    }

    /**
     * The trolley flag is fixed at false rather than taken as a parameter, so it is not part of
     * equals or copy. Every field other than size and experienceHeader reads the base default.
     */
    data class CarouselTrending(
        override val size: Int,
        override val experienceHeader: ProductRequestExperienceHeader? = ProductRequestExperienceHeader.Trending
    ) : CarouselParams(excludeItemsAlreadyInTrolley = false)

    /**
     * The trolley flag defaults to true, and excludeHfss has no default, so every caller must
     * supply it.
     */
    data class CarouselRecommended(
        override val size: Int,
        override val category: String? = null,
        override val sortBy: SortBy? = null,
        override var start: Int =0,
        override val searchTerm: String? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        override val experienceHeader: ProductRequestExperienceHeader? = ProductRequestExperienceHeader.ChosenForYou,
        override val branchId: String? = null,
        override val excludeItemsAlreadyInTrolley: Boolean = true,
        val excludeHfss: Boolean
    ) : CarouselParams(excludeItemsAlreadyInTrolley)

    /**
     * Every parameter has a default, so CarouselFavouritesOnOffer() is valid on its own. It
     * excludes trolley items and HFSS items and sorts by PURCHASE_FREQUENCY_DESCENDING.
     */
    data class CarouselFavouritesOnOffer(
        override val category: String? = null,
        override val searchTerm: String? = null,
        override val sortBy: SortBy? = SortBy.PURCHASE_FREQUENCY_DESCENDING,
        override var start: Int =0,
        override val size: Int? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        override val experienceHeader: ProductRequestExperienceHeader? = null,
        override val branchId: String? = null,
        override val excludeItemsAlreadyInTrolley: Boolean = true,
        val excludeHfss: Boolean = true
    ) : CarouselParams(excludeItemsAlreadyInTrolley)

    /**
     * category is non-null here, and excludeHfss must be given.
     */
    data class CarouselCategory(
        override val category: String,
        override val sortBy: SortBy? = null,
        override var start: Int = 0,
        override val size: Int? = null,
        override val searchTerm: String? = null,
        override val searchTags: List<SearchTag>? = null,
        override val filterTags: List<FilterTag>? = null,
        override val promotionId: String? = null,
        override val categoryLevel: Int? = null,
        override val experienceHeader: ProductRequestExperienceHeader? = null,
        override val branchId: String? = null,
        override val excludeItemsAlreadyInTrolley: Boolean = true,
        val excludeHfss: Boolean
    ) : CarouselParams(excludeItemsAlreadyInTrolley)

    /**
     * No parameter has a default, and branchId must be passed even when it is null. start, sortBy
     * and the other unlisted fields come from the base.
     */
    data class CarouselCollection(
        override val size: Int,
        override val branchId: String?,
        override val excludeItemsAlreadyInTrolley: Boolean,
        val collectionId: String,
        val excludeHfss: Boolean
    ) : CarouselParams(excludeItemsAlreadyInTrolley)

    /**
     * start comes first but has a default, so callers usually pass the later arguments by name.
     */
    data class CarouselPromotion(
        override var start: Int = 0,
        override val size: Int,
        override val promotionId: String,
        override val branchId: String?,
        override val excludeItemsAlreadyInTrolley: Boolean = true,
        val hasSlotBooked: Boolean,
        val excludeHfss: Boolean
    ) : CarouselParams(excludeItemsAlreadyInTrolley)
}
