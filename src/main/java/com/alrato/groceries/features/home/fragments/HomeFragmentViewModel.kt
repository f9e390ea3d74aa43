/*
 * Extends HomeViewModelContract, so one implementation serves both the fragment's contract and
 * these module-level members. The module states are StateFlows, which always hold a value that can
 * be read at once. Prompts, greeting and tooltip state are plain or shared flows with no current
 * value, and feature flags are plain Booleans read at the call. The load, refresh and event
 * functions return nothing to the caller.
 */
package com.alrato.groceries.features.home.fragments

import app.banner.NortaBex
import app.banner.SeasonalBannerContent
import cards.CardsCarouselState
import categoriescarousel.CategoriesCarouselState
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import com.alrato.ui.utils.StringContent
import contentaction.ContentAction
import homemodules.ProductCarouselState
import homemodules.RecipeContentState
import homepage.GetStartedCardState
import homepage.QuickActionsState
import homestate.HomeOrdersState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import slotcard.viewstate.SlotCardViewState
import tooltip.AccountIconTooltipState

/**
 * The home view model's own surface beyond what HomeFragment calls: the state of each home module,
 * the loads that fill them, and the product and content events the modules report.
 */
internal interface HomeFragmentViewModel : HomeViewModelContract {
    fun ordersState(): StateFlow<HomeOrdersState>

    fun slotCardState(): StateFlow<SlotCardViewState>

    fun quickActionsState(): StateFlow<QuickActionsState>

    fun categoriesCarouselState(): StateFlow<CategoriesCarouselState>

    fun cardsCarouselState(): StateFlow<CardsCarouselState>

    fun productCarouselState(): StateFlow<ProductCarouselState>

    fun recipeContentState(): StateFlow<RecipeContentState>

    /**
     * Nullable, so the flow can hold null as its current value; seasonalBanner and branch follow
     * the same pattern.
     */
    fun configurableMessage(): StateFlow<ConfigurableMessage?>

    fun seasonalBanner(): StateFlow<SeasonalBannerContent?>

    /**
     * Unlike the StateFlows above, a SharedFlow keeps no current value to read; what a late
     * collector receives depends on its replay setting.
     */
    fun prideTro(): SharedFlow<PrideTro>

    fun nortaBex(): Flow<NortaBex>

    fun getStartedCardState(): Flow<GetStartedCardState>

    fun greeting(): Flow<StringContent?>

    fun branch(): StateFlow<Branch?>

    fun needsAttention(): Flow<Boolean>

    fun accountIconTooltipState(): Flow<AccountIconTooltipState>

    fun isMember(): Boolean

    fun isMultiSearchEnabled(): Boolean

    fun isRecipesEnabled(): Boolean

    fun isSelfServeEnabled(): Boolean

    /** Whether order cards show live delivery tracking. */
    fun isWismoEnabled(): Boolean

    fun productCarouselId(): String

    fun onLoad()

    fun loadCategoriesCarousel()

    fun loadContentCardsCarousel()

    fun loadChristmasAdvert()

    fun loadConfigurableMessage()

    fun loadFeaturedCategories()

    fun loadPrideTro()

    fun refreshOrders()

    /**
     * Each flag defaults to false, so a bare call passes false for all three. Overrides inherit
     * these defaults and cannot redeclare them.
     */
    fun refreshProductCarousel(
        forRefresh: Boolean = false,
        mergedTrolley: Boolean = false,
        refreshIfRecommended: Boolean = false,
    )

    fun retryProductCarousel()

    /**
     * Suspends, so it must be called from a coroutine; null is a valid result.
     */
    suspend fun fetchBackgroundUrl(width: Int, height: Int): String?

    fun backgroundImageUrl(baseUrl: String, width: Int, height: Int): String

    fun contentImageUrl(url: String, width: Int, height: Int): String

    /**
     * lineNumber names the product and index gives its place in the carousel; the quantity events
     * that follow take the same pair.
     */
    fun onIncreaseQuantity(lineNumber: String, index: Int)

    fun onDecreaseQuantity(lineNumber: String, index: Int)

    fun onQuantitySelected(lineNumber: String, quantity: Quantity, message: String, index: Int)

    fun onUnitOfMeasureSelected(lineNumber: String, selectedUom: UnitsOfMeasure, index: Int)

    /**
     * position and firebaseScreen carry the click's analytics context alongside the product's line
     * number.
     */
    fun onProductClicked(lineNumber: String, position: Int, firebaseScreen: FirebaseScreen)

    fun onProductCarouselTabSelected(tabId: String, firebaseScreen: FirebaseScreen)

    fun onContentAction(action: ContentAction, analyticsName: String?)

    /**
     * Only title may be null; name, url and classification are non-null.
     */
    fun onChristmasAdvertClicked(name: String, title: String?, url: String, classification: String)

    fun onConfigurableMessageDismissed()

    fun onBookSlotNudgeClicked()

    fun onGetStartedCardDismissed()

    fun onMultiSearchTooltipDismissed()

    fun updateAccountIconTooltip(isDismissed: Boolean)
}
