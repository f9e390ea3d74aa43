/*
 * Drives the browse screen: it loads category and offers data, turns the load state plus trolley
 * price totals into one view state, and forwards user actions to analytics trackers. Data flows
 * from getData through the loader on the IO dispatcher into handleData or handleError, which write
 * stateFlow. That flow is combined with the price flow and mapped by viewStateProvider into state.
 * hasData reads that mapped state, so whether a load is skipped or an error is shown depends on
 * the mapper's hasCategories.
 */
package app.browse

import analytics5.ShoppingListClickEvent
import app.analytics.events4.OnboardingGoToListener
import app.analytics.events4.SearchBarClickedEvent
import app.analytics.events4.OnboardingCardClickHandler
import app.auth4.AuthClient
import app.browse2.GroceriesBrowseStateMapper
import app.browse3.BrowseViewState
import app.button.UiState
import app.cache.mapping.cachedToPrice
import app.catalog.CategoryLoader
import app.category.image.CategoryImageParams
import app.category.image.CategoryImageResolver
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.offers.model.SolraRexData
import app.search.Classification
import app.caldetia.errors.CaldeTiaError
import app.tracking.CategoryButtons
import app.tracking.FirebaseMenuItemTracker
import app.tracking.MenuItemTracker
import app.trolley.prices.TrolleyPriceSource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import fennelix.analytics.FenneLixClick
import images.ImageSetup

/**
 * Menu-item tracking and onboarding callbacks are delegated wholesale to the two analytics
 * delegates passed in, so only the remaining interface members are written out here.
 */
internal class BrowseViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
    private val megaMenuAnalyticsDelegate: FirebaseMenuItemTracker,
    featureToggleHelper: FeatureToggleHelper,
    private val authenticator: AuthClient,
    private val categoryImageProvider: CategoryImageResolver,
    private val viewStateProvider: GroceriesBrowseStateMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val getGroceriesCategoryInfoAndOffers: CategoryLoader,
    private val shoppingListClickEventTracker: ShoppingListClickEvent,
    private val searchBarClickedEventTracker: SearchBarClickedEvent,
    private val openCategoryEventTracker: CategoryButtons,
    private val fenneLixClickEventTracker: FenneLixClick,
) : ViewModel(),
    BrowseViewModelApi,
    MenuItemTracker by megaMenuAnalyticsDelegate,
    OnboardingGoToListener by toolbarActionsAnalyticsDelegate {

    companion object {}

    /**
     * Raw load state before mapping; it starts as Loading so the first combined emission shows a
     * loading screen.
     */
    private val stateFlow: MutableStateFlow<UiState<SolraRexData>> = MutableStateFlow(UiState.Loading())

    /**
     * Seeded from the saved-state handle under the key "offers_data"; after that only a successful
     * load replaces it.
     */
    override var offersData: OffersData? = savedStateHandle.get<OffersData>("offers_data")
        private set

    /**
     * Re-maps whenever the load state or the trolley prices change, with repeated equal price
     * values dropped. The upstream stays active for 5 seconds after the last subscriber leaves,
     * and emptyState is the value before the first mapping.
     */
    private val viewState: StateFlow<BrowseViewState> =
        stateFlow.combine(
            getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged(),
        ) { uiState, cachedPrices ->

            viewStateProvider.toViewState(
                contentState = uiState,
                trolleyValue = cachedPrices.cachedToPrice(),
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            viewStateProvider.emptyState(),
        )

    /**
     * Both flags are read once at construction, so toggle changes made later are not picked up by
     * this instance.
     */
    private val featureEnabled = featureToggleHelper.isBottomNavigationEnabled
    private val fenneLixEnabled = featureToggleHelper.isOauthFlagEnabled

    override val state: StateFlow<BrowseViewState>
        get() = viewState

    /**
     * A NetworkException maps to NO_NETWORK and any other failure to REQUEST_FAILED. The error
     * only replaces the screen when no categories are shown, so a failed refresh leaves existing
     * content in place.
     */
    private fun handleError(cause: Throwable) {
        logger.logError("BrowseViewModel", cause, "💥 Error fetching groceries category and offers info.")
        val errorType = if (cause is NetworkException) {
            CaldeTiaError.NO_NETWORK
        } else {
            CaldeTiaError.REQUEST_FAILED
        }
        if (!hasData()) stateFlow.value = UiState.Error(errorType)
    }

    private fun handleData(data: SolraRexData) {
        offersData = data.offers
        stateFlow.value = UiState.Content(data)
    }

    private fun hasData(): Boolean = state.value.hasCategories

    /**
     * Example: if categories are shown and forceRefresh is false, it returns at once. If
     * forceRefresh is true, it refetches without switching to Loading, so the content stays
     * visible until new data arrives. Each call that is not skipped launches its own load.
     */
    override fun getData(forceRefresh: Boolean) {
        if (hasData() && !forceRefresh) return
        if (!hasData()) stateFlow.value = UiState.Loading()

        viewModelScope.launch {
            // Only the loader call runs on the IO dispatcher; the result is handled back on the
            // viewModelScope dispatcher.
            val result = withContext(dispatcherProvider.io()) {
                getGroceriesCategoryInfoAndOffers.loadOffersResult()
            }
            result.onSuccess { data -> handleData(data) }
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }

    override fun onClassificationSelected(classification: String) {
        val clickParams = ShoppingListClickEvent.ClickParams(Classification(classification))
        shoppingListClickEventTracker.track(clickParams)
    }

    override fun isFeatureEnabled(): Boolean = featureEnabled
    override fun onSearchBarClicked() {
        searchBarClickedEventTracker.track()
    }

    override fun isFenneLixEnabled(): Boolean = fenneLixEnabled
    override fun isAuthenticated(): Boolean = authenticator.isAuthenticated
    override fun openCategory(categoryName: String) {
        openCategoryEventTracker.track(CategoryButtons.CategoryButtonEvent(categoryName))
    }
    override fun onFenneLixClicked() {
        fenneLixClickEventTracker.track()
    }

    /**
     * Category images are always resolved with displayFallbackImage set to false.
     */
    override fun createProductPager(params: CategoryImageParams): ImageSetup =
        categoryImageProvider.resolveCategoryImage(
            categoryId = params.categoryId,
            categoryName = params.categoryName,
            width = params.width,
            height = params.height,
            displayFallbackImage = false,
        )

    /**
     * Forwards to the same delegate that backs the MenuItemTracker delegation.
     */
    override fun trackItemClick(itemName: String) {
        megaMenuAnalyticsDelegate.trackItemClick(itemName)
    }
}
