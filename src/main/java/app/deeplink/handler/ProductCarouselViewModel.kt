/*
 * Loads carousel products, pushes each loaded list through a shared flow, and combines it with the
 * trolley and favourites streams before reducing the result into the UI state. A feature flag
 * picks one of two modes for the whole instance. In single-tab mode, the tab depends on sign-in
 * state and can switch to a fallback tab. In tabbed mode, the tabs come from remote config and the
 * user can select among them. Loaded lists reach the UI only while startObserving is collecting,
 * so it must be running before any refresh or tab load.
 */
package app.deeplink.handler

import KA.h
import SA.s
import app.analytics.events4.CarouselTitles
import app.analytics.events4.ClickProductCarouselEvent
import app.analytics.events4.ProductCarouselItemEvent
import app.account4.AuthStateProvider
import app.homecarousel.HomeProductCarouselConfigProvider
import homepage.CarouselTab
import app.content3.CarouselProductLoader
import home.productcarousel.ProductCarouselStateReducer
import carouselstate.ProductCarouselUiState
import ui.productcarousel.ProductPodCategoryTab
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTab
import favourites.usecase.ObserveFavourites
import app.featuretoggle.FeatureToggleHelper
import firebase.FirebaseEventTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import filter.ProductLocation
import app.mapping.ProductMapper2
import merge.mergeWithTrolley
import analytics.events.view.SelectItemTracker
import app.service.TrolleyRepository

class ProductCarouselViewModel(
    trolleyRepository: TrolleyRepository,
    getAllFavourites: ObserveFavourites,
    featureToggleHelper: FeatureToggleHelper,
    private val getAuthenticationState: AuthStateProvider,
    private val getCarouselProducts: CarouselProductLoader,
    private val getProductCarouselConfig: HomeProductCarouselConfigProvider,
    private val viewStateProvider: ProductCarouselStateReducer,
    private val clickProductCarouselEventTracker: ClickProductCarouselEvent,
    private val productClickEventTracker: SelectItemTracker,
    private val firebaseEventTracker: FirebaseEventTracker,
) {

    /**
     * Read once at construction, so every branch in this instance follows the same mode for its
     * whole lifetime.
     */
    private val featureToggleEnabled =
        featureToggleHelper.isHomeNewFavouritesOnOfferEnabled()

    /**
     * Holds the merged list from the last combined emission, so lookups see the same trolley and
     * favourites flags as the UI.
     */
    private var products: List<Product> = emptyList()

    /**
     * A default shared flow has no replay, so a list emitted while no collector is active is
     * dropped.
     */
    private val productsEvents =
        MutableSharedFlow<CarouselProductsData>()

    /**
     * Emits only after all three sources have emitted once; after that, any trolley or favourites
     * change re-merges the last loaded list without reloading it.
     */
    private val trolleyFlow = combine(
        trolleyRepository.observeTrolleyItemEntities().s(),
        getAllFavourites.observe(),
        productsEvents,
    ) { trolleyItems, favourites, productsState ->
        productsState.copy(
            products = mergeWithTrolley(
                products = productsState.products,
                trolleyItems = trolleyItems,
                favourites = favourites,
            )
        )
    }

    private val viewStateFlow: MutableStateFlow<ProductCarouselUiState> =
        MutableStateFlow(viewStateProvider.initialState())

    val uiState: StateFlow<ProductCarouselUiState> = viewStateFlow.asStateFlow()

    /**
     * Builds a fresh initial state from the reducer on each read; it does not return the current
     * value of uiState.
     */
    val viewState: ProductCarouselUiState
        get() = viewStateProvider.initialState()

    /**
     * Returns the first match, or null when the line number is not in the last merged list.
     */
    fun findProduct(lineNumber: String): Product? =
        products.find { it.lineNumber == lineNumber }

    /**
     * Reads the new-style content title in single-tab mode and the selected tab title in tabbed
     * mode; it is null when that part of the state is absent.
     */
    fun getCurrentTabName(): String? = if (featureToggleEnabled) {
        uiState.value.newProductCarouselViewState?.content?.let { CarouselTitles.title(it) }
    } else {
        uiState.value.tabsProductCarouselViewState?.selectedTabTitle
    }

    /**
     * Looks only at tabbed state, so in single-tab mode, where that part is null, this is false.
     */
    val isRecommendedTabSelected: Boolean
        get() = uiState.value.tabsProductCarouselViewState?.selectedTab?.type?.isRecommended() ?: false

    /**
     * The flags are folded for loadProducts: refresh=true, reset=false gives (true, false), which
     * reloads but keeps shown products; both true gives (true, true), which also clears them;
     * refresh=false, reset=true gives (true, false).
     */
    suspend fun refreshProducts(refreshProducts: Boolean, resetSelectedTab: Boolean) {
        val isLoggedIn = isLoggedIn()

        if (featureToggleEnabled) {
            loadProducts(refreshProducts || resetSelectedTab, refreshProducts && resetSelectedTab)
        } else {
            selectTab(isLoggedIn, refreshProducts, resetSelectedTab)
        }
    }

    /**
     * Reselecting the current tab does nothing, and an unknown id returns before tracking.
     * Otherwise the selection is tracked, then marked in state, and then the call suspends until
     * that tab's products are loaded and emitted.
     */
    suspend fun onTabSelected(tabId: String?, firebaseScreen: FirebaseScreen?) {
        val state = uiState.value
        val currentTabId = state.tabsProductCarouselViewState?.selectedTab?.id

        if (tabId == currentTabId) {
            return
        }

        val tab = state.tabsProductCarouselViewState?.findTab(tabId) ?: return
        trackTabSelected(
            tabName = tab.title,
            findingMethod = FindingMethod.fromScreen(
                screen = firebaseScreen,
                section = tab.title,
            )
        )

        viewStateFlow.update { viewStateProvider.selectTab(it, tab.id) }
        loadTabProducts(tab)
    }

    /**
     * The collection never completes on its own, so this call suspends until the caller's
     * coroutine is cancelled.
     */
    suspend fun startObserving() {
        coroutineScope {
            launch {
                trolleyFlow.collect(::onTrolleyUpdate)
            }
        }
    }

    /**
     * Clicks on products missing from the last merged list are ignored. The Firebase carousel item
     * event is sent only in single-tab mode.
     */
    fun onProductClicked(
        carouselId: Int,
        lineNumber: String,
        position: Int,
        firebaseScreen: FirebaseScreen,
    ) {
        val product = findProduct(lineNumber) ?: return
        productClickEventTracker.trackSelectItem(
            productId = lineNumber,
            eventLabel = position,
            screenName = firebaseScreen,
            findingMethod = FindingMethod.fromScreen(
                screen = firebaseScreen,
                section = getCurrentTabName(),
            ),
            price = product.price2?.amount,
            promotionText = product.promotionText,
            isAvailable = !product.hasOutOfStockConflict(),
            isInTrolley = product.isInTrolley(),
            isSponsored = product.isSponsored(),
            isInFavourites = null,
            location = ProductLocation.fromCarouselId(carouselId),
            productTitle = product.name,
        )
        if (featureToggleEnabled) {
            trackProductSelected(product.name, lineNumber, position)
        }
    }

    /**
     * A signed-in user in single-tab mode gets a full reset. Otherwise only a selected recommended
     * tab is reloaded, after its products are cleared.
     */
    suspend fun onResume() {
        if (featureToggleEnabled && isLoggedIn()) {
            refreshProducts(refreshProducts = true, resetSelectedTab = true)
            return
        }

        val state = uiState.value
        if (state.tabsProductCarouselViewState == null) {
            return
        }

        val tab = state.tabsProductCarouselViewState.selectedTab ?: return
        if (tab.type.isRecommended()) {
            clearProducts()
            loadTabProducts(tab)
        }
    }

    /**
     * A failed config fetch gives an empty tab list rather than an error.
     */
    private suspend fun fetchCarouselTabs(isLoggedIn: Boolean): List<ProductCarouselTab> {
        val config = getProductCarouselConfig.fetchConfig().getOrNull()
        // signed-out users only get the tabs that don't require signing in
        return if (isLoggedIn) {
            config?.tabs.orEmpty()
        } else {
            config?.tabs?.filter { !it.isSignedInOnly }.orEmpty()
        }
    }

    /**
     * Returns null in tabbed mode, so lists emitted from loadTabProducts carry no carousel tab
     * there.
     */
    private fun currentTab(): CarouselTab? {
        if (!featureToggleEnabled) {
            return null
        }
        return if (isLoggedIn()) {
            CarouselTab.FavouritesOnOffer
        } else {
            CarouselTab.Trending
        }
    }

    private fun isLoggedIn(): Boolean =
        getAuthenticationState.authenticationState.isLoggedIn

    /**
     * Stores the list before updating state, so a click on a shown product can always be found.
     */
    private fun onTrolleyUpdate(data: CarouselProductsData) {
        products = data.products

        viewStateFlow.update {
            viewStateProvider.withProductsLoaded(
                state = it,
                carouselTab = data.type,
                products = data.products,
            )
        }
    }

    /**
     * For example, with refresh=false and existing products, isLoading is false and the method
     * returns without fetching. With refresh=true, reset=false and existing products, nothing is
     * pushed before the fetch, so the old products stay visible.
     */
    private suspend fun loadProducts(refreshProducts: Boolean, resetProductsUi: Boolean) {
        val state = uiState.value.newProductCarouselViewState
        val tab = currentTab()
        // A missing state counts as not empty here, because the default is true and the expression
        // negates it.
        val contentIsEmpty = !(state?.hasProducts() ?: true)
        val currentProducts = if (refreshProducts && resetProductsUi) {
            null
        } else {
            state?.productsToDisplay
        }.orEmpty().h()

        // With nothing currently on display, a load happens even when no refresh was asked for.
        val isLoading = refreshProducts || currentProducts.isEmpty()

        if (contentIsEmpty || resetProductsUi) {
            val loadingState =
                viewStateProvider.withLoadingProducts(
                    state = currentProducts,
                    carouselTab = tab!!,
                    isLoading = isLoading,
                )
            viewStateFlow.update { loadingState }
        }

        if (!isLoading) {
            return
        }

        // Updated when the fallback tab is used, so the emitted data names the tab that actually
        // supplied the products.
        var carouselTab: CarouselTab? = tab

        // A failed load and an empty result are treated the same. Each triggers a single fallback
        // attempt, and the fallback tab's own fallback is not consulted.
        val productDTOs =
            getCarouselProducts.loadProducts(productCarouselTabType = tab!!.dataType, identifier = null, true)
                .getOrElse { emptyList() }
                .ifEmpty {
                    val fallbackCarouselTab = tab.fallbackType
                    if (fallbackCarouselTab != null) {
                        // the current tab has no products, so switch to its fallback tab
                        carouselTab = fallbackCarouselTab

                        getCarouselProducts.loadProducts(
                            productCarouselTabType = fallbackCarouselTab.dataType,
                            identifier = null,
                            true,
                        )
                            .getOrElse { emptyList() }
                    } else {
                        emptyList()
                    }
                }

        val products = ProductMapper2.toProducts(productDTOs)
        // Emitted even when empty, so the combined flow still replaces the old list before the
        // tabs are reduced below.
        productsEvents.emit(CarouselProductsData(carouselTab, products))

        if (products.isNotEmpty()) {
            return
        }

        clearProducts()
    }

    /**
     * The tab's type and data select what to load. Failures become an empty list, which then
     * clears the products.
     */
    private suspend fun loadTabProducts(tab: ProductPodCategoryTab) {
        val carouselTab = currentTab()
        val productsDTOs = getCarouselProducts.loadProducts(
            productCarouselTabType = tab.type,
            identifier = tab.data,
            true,
        ).getOrDefault(emptyList()).let(ProductMapper2::toProducts)

        productsEvents.emit(CarouselProductsData(carouselTab, productsDTOs))

        if (productsDTOs.isNotEmpty()) {
            return
        }

        clearProducts()
    }

    /**
     * Tabs are fetched again on every call. A reset passes a null selection id, and a refresh
     * drops the shown products, before the reducer builds the new state.
     */
    private suspend fun selectTab(
        isLoggedIn: Boolean,
        refreshProducts: Boolean,
        resetSelectedTab: Boolean,
    ) {
        val state = uiState.value.tabsProductCarouselViewState

        val currentTabId = if (resetSelectedTab) null else state?.selectedTab?.id
        val currentProducts = if (refreshProducts) {
            null
        } else {
            state?.productsToDisplay
        }.orEmpty()

        val isLoading = refreshProducts || currentProducts.isEmpty()

        val tabs = fetchCarouselTabs(isLoggedIn)
        val newState = viewStateProvider.withTabsAndProducts(
            selectedTabId = currentTabId,
            tabs = tabs,
            products = currentProducts,
            isLoadingProducts = isLoading,
        )

        viewStateFlow.update { newState }

        if (!isLoading) {
            return
        }

        // Products are loaded only for the tab the reducer chose, which may differ from the
        // previous selection.
        val tab = newState.tabsProductCarouselViewState?.selectedTab
        if (tab != null) {
            loadTabProducts(tab)
        }
    }

    /**
     * Delegates to the reducer's reduceTabs, which is used after any load that produced no
     * products.
     */
    private fun clearProducts() {
        viewStateFlow.update { viewStateProvider.reduceTabs(it) }
    }

    /**
     * The location always comes from carousel id 1, whichever carousel was tapped.
     */
    private fun trackTabSelected(
        tabName: String,
        findingMethod: String,
    ) = clickProductCarouselEventTracker.track(
        ClickProductCarouselEvent.ProductCarouselClickParams(
            tabName = tabName,
            findingMethod = findingMethod,
            location = ProductLocation.fromCarouselId(1),
            null,
        )
    )

    private fun trackProductSelected(
        productName: String,
        lineNumber: String,
        position: Int,
    ) {
        // Falls back to an empty slot name when the current mode has no tab title.
        val contentSlot = getCurrentTabName() ?: ""
        firebaseEventTracker.track(
            event = ProductCarouselItemEvent(
                position = position,
                lineNumber = lineNumber,
                name = productName,
                contentSlot = contentSlot,
            )
        )
    }
}
