/*
 * Builds a carousel search request for the given tab type, runs it through the search repository
 * and returns the product list wrapped in a Result. loadProducts is the single entry point. On the
 * IO dispatcher it fetches the previous order branch id and passes it, with the tab type, tab data
 * and HFSS flag, to buildRequestForTab. That method picks one builder per tab, and the built
 * params go to getProductsForCarousel. Every builder sets pageSize as the result size, and every
 * builder except the trending one carries the trolley-exclusion flag.
 */
package app.content3

import app.account4.PreviousOrderBranchIdProvider
import app.datetime.DateFormatterUtils
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.client.model.request.ProductRequestExperienceHeader
import com.alrato.sdk.services.search.model.SearchParams
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTabType
import kotlinx.coroutines.withContext

class CarouselProductLoader(
    private val pageSize: Int,
    private val searchRepository: SearchRepository,
    private val customerRepository: CustomerRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
    private val featureToggleHelper: FeatureToggleHelper,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Read once when the loader is constructed, so a later toggle change does not affect requests
     * from this instance.
     */
    private val experienceEnabled = featureToggleHelper.isExcludeLinesFromTrolley

    private fun buildCategoryRequest(categoryId: String, excludeHfssItems: Boolean, previousOrderBranchId: String?): SearchParams.CarouselParams {
        return SearchParams.CarouselCategory(
            category = categoryId,
            start = 0,
            size = pageSize,
            branchId = previousOrderBranchId,
            excludeItemsAlreadyInTrolley = experienceEnabled,
            excludeHfss = excludeHfssItems
        )
    }

    private fun buildCollectionRequest(collectionId: String, excludeHfssItems: Boolean, previousOrderBranchId: String?): SearchParams.CarouselParams {
        return SearchParams.CarouselCollection(
            size = pageSize,
            branchId = previousOrderBranchId,
            excludeItemsAlreadyInTrolley = experienceEnabled,
            collectionId = collectionId,
            excludeHfss = excludeHfssItems
        )
    }

    private fun buildFavouritesRequest(excludeHfssItems: Boolean, previousOrderBranchId: String?): SearchParams.CarouselParams {
        // Unlike the trolley flag, this toggle is read on every favourites request; when it is
        // off, no experience header is sent.
        val experienceHeader = if (featureToggleHelper.isNewFavouritesOnOfferExperience) ProductRequestExperienceHeader.FavouritesOnOffer else null
        return SearchParams.CarouselFavouritesOnOffer(
            start = 0,
            size = pageSize,
            experienceHeader = experienceHeader,
            branchId = previousOrderBranchId,
            excludeItemsAlreadyInTrolley = experienceEnabled,
            excludeHfss = excludeHfssItems
        )
    }

    private fun buildPromotionRequest(promotionId: String, slotBooked: Boolean, excludeHfssItems: Boolean, previousOrderBranchId: String?): SearchParams.CarouselParams {
        return SearchParams.CarouselPromotion(
            size = pageSize,
            promotionId = promotionId,
            branchId = previousOrderBranchId,
            excludeItemsAlreadyInTrolley = experienceEnabled,
            hasSlotBooked = slotBooked,
            excludeHfss = excludeHfssItems
        )
    }

    /**
     * Recommended requests carry no branch id and no start offset.
     */
    private fun buildRecommendedRequest(excludeHfssItems: Boolean): SearchParams.CarouselParams {
        return SearchParams.CarouselRecommended(
            size = pageSize,
            excludeItemsAlreadyInTrolley = experienceEnabled,
            excludeHfss = excludeHfssItems
        )
    }

    private fun buildRequestForTab(tabType: ProductCarouselTabType, data: String?, excludeHfssItems: Boolean, previousOrderBranchId: String?): SearchParams.CarouselParams {
        return when (tabType) {
            ProductCarouselTabType.FAVOURITES_ON_OFFER -> buildFavouritesRequest(excludeHfssItems, previousOrderBranchId)
            // CATEGORY, PROMOTION and COLLECTION need non-null data; a null here throws, and
            // loadProducts reports that as a failed Result.
            ProductCarouselTabType.CATEGORY -> buildCategoryRequest(data!!, excludeHfssItems, previousOrderBranchId)
            // The slot counts as booked only when a booked slot exists and isBooked, given a check
            // on whether an instant has passed, returns true; a missing slot yields false through
            // the == true comparison.
            ProductCarouselTabType.PROMOTION ->
                buildPromotionRequest(
                    data!!,
                    customerRepository.getBookedSlot()?.isBooked { date -> DateFormatterUtils.hasInstantPassed(date) } == true,
                    excludeHfssItems,
                    previousOrderBranchId
                )
            ProductCarouselTabType.RECOMMENDED -> buildRecommendedRequest(excludeHfssItems)
            ProductCarouselTabType.COLLECTION -> buildCollectionRequest(data!!, excludeHfssItems, previousOrderBranchId)
            // Trending sends only the page size, with no branch, HFSS or trolley exclusion.
            ProductCarouselTabType.TRENDING -> buildTrendingRequest()
        }
    }

    private fun buildTrendingRequest(): SearchParams.CarouselParams {
        return SearchParams.CarouselTrending(size = pageSize)
    }

    /**
     * Any exception from building or fetching, including the null-data case, becomes
     * Result.failure instead of propagating.
     */
    suspend fun loadProducts(
        tabType: ProductCarouselTabType,
        data: String?,
        excludeHfssItems: Boolean
    ) = kotlin.runCatching {
        // Both the branch id lookup and the search run on the IO dispatcher, and the branch id is
        // fetched again on each call.
        withContext(dispatcherProvider.io()) {
            buildRequestForTab(tabType, data, excludeHfssItems, getLastOrderBranchId.getPreviousOrderBranchId())
                .let { searchRepository.getProductsForCarousel(it) }.products
        }
    }
}
