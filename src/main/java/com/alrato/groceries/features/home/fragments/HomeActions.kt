/*
 * Declares the contract the home fragment uses on its view model. It combines nine inherited
 * action and event interfaces with image URL builders, state streams, and lifecycle, refresh,
 * tracking and trolley-line operations. CyleRenContent, GetStartedCardContent and the callback
 * wrappers get an instance from HomeFragment.getHomeViewModelFor and call its members directly.
 * StateFlow members always hold a current value, while plain Flow members need an initial value
 * when they are collected as Compose state.
 */
package com.alrato.groceries.features.home.fragments

import melbelio.ProductListActions
import melbelio.TrolleyItemActions
import app.banner.NortaBex
import bookslot.StateProvider
import cytaria.CyleRenState
import app.category.image.CategoryImageParams
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.ui.utils.StringContent
import app.contentcards.ContentCardCarouselState
import app.analytics.events4.HomeScreenEvents
import homepage.ChristmasAdvertState
import homepage.GetStartedCardState
import homepage.OrdersState
import homepage.QuickActionsState
import images.ImageSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.messaging.ConfigurableMessageSource
import app.onboarding5.OnboardingActionListener
import onboarding.OnboardingProgress
import app.order.cancel.OrderCancelService
import orderevents.PaymentFailedActions
import home.productcarousel.HomeProductCarouselViewState
import home.productcarousel.RecipeCategoriesState
import slotcard.viewstate.SlotCardViewState
import app.fennolia.model.ThemeColors
import trolley.checkout.TrolleyItemMetadata
import app.melbelio.ViewedProductStream

/**
 * An implementation must also provide every abstract member of the nine super-interfaces it
 * extends.
 */
internal interface HomeActions : ProductListActions, StateProvider, TrolleyItemActions, ConfigurableMessageSource, OrderCancelService, ViewedProductStream, HomeScreenEvents, PaymentFailedActions, OnboardingActionListener {
    fun buildBaseImageUrl(baseUrl: String, width: Int, height: Int): String

    fun buildImageUrl(url: String, width: Int, height: Int): String

    /**
     * DismissGetStartedReference calls this when the get-started card's dismiss action fires.
     */
    fun dismissGetStartedCard()

    /**
     * Null when the background has no image for that sub-type.
     */
    suspend fun getBackgroundUrl(subType: Int, height: Int): String?

    fun getBranch(): StateFlow<Branch?>

    fun getContentImageUrl(path: String, width: Int, height: Int): String

    /**
     * Read by CyleRenContent without an initial value, relying on the StateFlow always
     * holding a current state.
     */
    fun getCyleRenState(): StateFlow<CyleRenState>

    fun getCategoryImage(categoryImageParams: CategoryImageParams): ImageSetup

    fun getNavigator(): TrolleyItemMetadata

    /**
     * The result is nullable, so callers must handle a missing product for the given line number.
     */
    fun getProductByLine(lineNumber: String): Product?

    fun getStoreName(): String

    fun isFirstRun(): Boolean

    fun isOffline(): Boolean

    fun isRefreshing(): Boolean

    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend fun loadImageUrl(width: Int, height: Int): String

    fun observeBanners(): Flow<NortaBex>

    fun observeContentCards(): StateFlow<ContentCardCarouselState?>

    fun observeCarouselHeaders(): StateFlow<RecipeCategoriesState?>

    fun observeCarouselItems(): StateFlow<HomeProductCarouselViewState?>

    /**
     * Emits GetStartedCardState, which GetStartedCardContent consumes; the CyleRen carousel's own
     * state comes from getCyleRenState.
     */
    fun observeCyleRen(): Flow<GetStartedCardState>

    fun observeLoading(): Flow<Boolean?>

    fun observeMessages2(): StateFlow<ChristmasAdvertState?>

    fun observeOffers(): StateFlow<SlotCardViewState?>

    fun observePrompts(): Flow<PrideTro?>

    fun observeRecommendations(): StateFlow<OrdersState?>

    fun observeSlots(): StateFlow<ThemeColors?>

    fun observeStoreState(): StateFlow<QuickActionsState?>

    fun observeStrings(): Flow<StringContent?>

    fun observeUiState(): Flow<OnboardingProgress?>

    fun onDestroyView()

    fun onInstallStateChanged(isFirstInstall: Boolean)

    fun onLoadMore()

    fun onPause()

    fun onRetry()

    fun onSelectTab()

    fun onStartScreen()

    fun openAllCategories()

    fun openLineDetail(lineNumber: String, index: Int)

    fun refreshHome()

    /**
     * All three flags default to false, and overriding implementations keep these defaults because
     * Kotlin forbids redeclaring them, so a bare call passes false for each flag.
     */
    fun refreshProductCarousel(refreshProducts: Boolean = false, resetSelectedTab: Boolean = false, refreshIfRecommended: Boolean = false)

    fun reloadHome()

    fun removeItemAt(lineNumber: String, index: Int)

    fun shouldShowBanner(): Boolean

    /**
     * TrackCarouselViewedReference calls this when CyleRenModule reports the carousel as viewed.
     */
    fun trackCyleRenViewed()

    fun trackItemClick(lineNumber: String, position: Int, firebaseScreen: FirebaseScreen)

    fun trackProductClick(name: String, title: String, url: String, classification: String)

    fun trackScreenView(tabId: String, firebaseScreen: FirebaseScreen)

    fun updateLineQuantity(lineNumber: String, quantity: Quantity, message: String, index: Int)

    fun updateLineUom(lineNumber: String, selectedUom: UnitsOfMeasure, index: Int)
}
