/*
 * Offers three kinds of output: LiveData for the login state and the personalisation banner, flows
 * for prompts, branch, tooltips, recipes and promotions, and plain properties read at the moment
 * of access. Apart from christmasAdvertState, findProduct, getCategoryImage and buildImageUrl,
 * every function returns nothing. Loads and refreshes start work, action functions answer taps,
 * and the track functions report analytics.
 */
package com.alrato.groceries.features.home.fragments

import androidx.lifecycle.LiveData
import app.banner.NortaBex
import app.category.image.CategoryImageParams
import app.launchpad2.LaunchpadItem
import app.melbelio.ViewedProduct
import app.promotion.navigation.PromotionData
import bannertypes.BannerType
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.branch.model.Branch
import home.productcarousel.RecipeCategoriesState
import homepage.ChristmasAdvertState
import images.ImageSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import messaging.MessageSource
import productanalytics.ProductAnalyticsData
import tooltipstate.TooltipUiState

/**
 * What HomeFragment needs from its view model: the states it draws, the loads it starts from its
 * lifecycle, and the analytics and actions behind its clicks. HomeViewModel implements it.
 */
internal interface HomeViewModelContract {
    /**
     * LiveData delivers only to observers in an active lifecycle, while isLoggedIn below is a
     * snapshot read at the moment of access.
     */
    val loggedInState: LiveData<Boolean>

    /** A banner to show once the screen is visible, or null when there is none. */
    val enablePersonalisationPrompt: LiveData<BannerType?>

    val customerPrompts: Flow<PrideTro>

    val bookSlotPrompts: Flow<NortaBex>

    val recipesState: StateFlow<RecipeCategoriesState>

    val tooltipState: Flow<TooltipUiState>

    /**
     * Declared as a function rather than a property. Its items are nullable, so collectors must
     * handle null as well as a ChristmasAdvertState.
     */
    fun christmasAdvertState(): Flow<ChristmasAdvertState?>

    val selectedBranch: Flow<Branch?>

    val promotionActions: Flow<PromotionData>

    /** The screen and finding method that product clicks from the home carousels report. */
    val screenContext: ProductAnalyticsData

    /** The name of the product carousel tab currently selected. */
    val selectedTabName: String

    val isFirstRun: Boolean

    val isLoggedIn: Boolean

    val isNewLoginEnabled: Boolean

    val hasMembership: Boolean

    fun setAccessibilityEnabled(isEnabled: Boolean)

    fun loadOrders()

    fun loadSlots()

    fun loadHomeContent()

    fun refresh(refreshSlot: Boolean)

    fun refreshHome()

    fun refreshTrolley()

    fun refreshTooltips()

    fun refreshRecommendations()

    fun onTooltipDismissed()

    fun searchFor(searchTerm: String, type: Int)

    fun onQuickShopOpened(tabName: String)

    fun openPromotion(lineNumber: String, viewIndexToFocus: Int)

    fun openUrl(url: String)

    fun editSlot()

    fun bookSlot()

    /**
     * Suspends, so callers must run it in a coroutine, and it returns only after the work
     * completes.
     */
    suspend fun cancelOrder(orderId: String)

    /**
     * Nullable, so callers must handle a line number that matches no product before calling
     * addToFavourites, which needs a Product.
     */
    fun findProduct(lineNumber: String): Product?

    fun addToFavourites(product: Product, position: Int, screen: FirebaseScreen)

    fun removeFromFavourites(product: Product)

    fun changeUnitOfMeasure(lineNumber: String, unitsOfMeasure: UnitsOfMeasure, index: Int)

    fun updatePersonalisedMessage(lineNumber: String, quantity: Quantity, message: String, index: Int)

    fun addViewedProduct(viewedProduct: ViewedProduct?)

    /**
     * Returns its result directly rather than through a flow, as does buildImageUrl below.
     */
    fun getCategoryImage(categoryImageParams: CategoryImageParams): ImageSetup

    fun buildImageUrl(baseUrl: String, width: Int, height: Int): String

    /**
     * Takes the same pair of module name and position as trackModuleView.
     */
    fun updateModulePosition(moduleName: String, position: Int)

    fun dismissConfigurableMessage()

    /**
     * orderCarouselIndex is the card's position in the orders carousel;
     * trackCompactOrderStateAction takes an index of the same name.
     */
    fun onOrderCardClicked(orderCard: OrderCardData, orderCarouselIndex: Int)

    fun trackScreenView()

    fun trackBranchClick()

    fun trackRecipesClick()

    fun trackRecipeImpression(category: String, index: Int)

    fun trackRecipeCategoryClick(index: Int, category: String)

    fun trackTabSelected(tabId: String, screen: FirebaseScreen)

    fun trackPayNowClick(orderId: String, orderValue: String)

    fun trackPaymentFailedCall()

    fun trackViewedProduct(viewedProduct: ViewedProduct?)

    fun trackTrolleyMenuClick()

    fun trackAccountMenuClick()

    fun trackShoppingListClick()

    fun trackTrolleyClick()

    fun trackViewAllOrdersClick()

    fun trackOffersClick()

    fun trackSearchClick()

    fun trackProductClick(lineNumber: String, index: Int, screen: FirebaseScreen)

    fun trackLaunchpadClick(index: Int, launchpadItem: LaunchpadItem)

    fun trackLaunchpadImpression(index: Int, launchpadItem: LaunchpadItem)

    fun trackSeasonalBannerClick()

    fun trackExternalLinkClick(url: String, classification: String)

    fun trackFeedbackClick()

    fun trackConfigurableMessageClick(source: MessageSource)

    fun trackCompactOrderCardAction(orderCardAction: OrderCardActionType, orderCardListPosition: Int)

    fun trackCompactOrderStateAction(action: OrderCardState, orderCarouselIndex: Int)

    fun trackChristmasAdvertClick(classification: String)

    fun trackModuleView(moduleName: String, index: Int)

    fun trackCyleRenClick(label: String, title: String, index: Int, isNewUi: Boolean)
}
