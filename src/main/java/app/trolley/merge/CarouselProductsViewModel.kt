/*
 * Holds the view state for a set of product carousels keyed by integer id, loads the products of
 * each carousel's selected tab, and keeps those products merged with the trolley and the
 * favourites. updateCarousels rebuilds the carousel map from incoming items and then loads, one
 * after another, the tabs of carousels that have no products; selectTab switches a tab and reloads
 * it. Loaded products go into productsFlow, and the combined products flow merges them. Only while
 * observeTrolley is collecting does that merge reach carouselsFlow and the productsByCarousel
 * snapshot used by the lookups and click tracking.
 */
package app.trolley.merge

import app.analytics.events4.ClickProductCarouselEvent
import app.account4.AuthStateProvider
import carouselitems.CarouselItem
import app.content3.CarouselProductLoader
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTab
import favourites.usecase.ObserveFavourites
import app.persistent.persistentListOf
import app.persistent.toPersistentList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import filter.ProductLocation
import app.mapping.toProductListings
import app.mapping.toProducts
import trolley.checkout.TrolleyItemMetadata
import ui.productcarousel.ProductPodCarouselViewState
import ui.productcarousel.UiProductPodCategoryTab as ProductPodCategoryTab
import analytics.events.view.SelectItemTracker
import app.service.TrolleyRepository

internal class CarouselProductsViewModel(
    trolleyRepository: TrolleyRepository,
    getFavourites: ObserveFavourites,
    private val getAuthenticationState: AuthStateProvider,
    private val getCarouselProducts: CarouselProductLoader,
    private val clickProductCarouselEventTracker: ClickProductCarouselEvent,
    private val productClickEventTracker: SelectItemTracker,
) {

    /**
     * Set by each updateCarousels call and read by every later loadTab, including loads started by
     * selectTab; it stays true until the first updateCarousels.
     */
    private var excludeHfssProducts: Boolean = true

    /**
     * Unmerged products per carousel id, as returned by the loader. The seeded empty list for id 1
     * means a merge pass marks carousel 1, if present, as not loading and shows no products.
     */
    private val productsFlow = MutableStateFlow<Map<Int, List<Product>>>(mapOf(1 to emptyList()))
    /**
     * Last merged snapshot written by onTrolleyUpdate and read synchronously by getProduct and
     * findProductWithCarouselId; it keeps its seed value until the first merge runs.
     */
    private var productsByCarousel = mapOf(1 to emptyList<Product>())

    // Re-merges the loaded carousel products whenever the trolley or the favourites change.
    private val products: Flow<Map<Int, List<Product>>> = combine(
        trolleyRepository.observeTrolleyItemEntities().distinctUntilChanged(),
        getFavourites.observe(),
        productsFlow,
    ) { trolleyItems, favourites, products ->
        products.mapValues {
            // A null trolley list is treated as empty and null entries are dropped before merging,
            // so every carousel is merged against the same cleaned list.
            it.value.mergeWithTrolley(
                trolleyItems = trolleyItems.orEmpty().filterNotNull(),
                favourites = favourites,
            )
        }
    }

    /**
     * Seeded with a loading placeholder for id 1; updateCarousels later replaces the whole map.
     */
    private val carouselsFlow = MutableStateFlow<Map<Int, ProductPodCarouselViewState>>(
        mapOf(
            1 to ProductPodCarouselViewState(
                isLoadingTabs = true,
                isLoadingProducts = true,
            ),
        ),
    )
    val carousels = carouselsFlow.asStateFlow()

    private fun getCarousel(
        carouselsFlow: StateFlow<Map<Int, ProductPodCarouselViewState>>,
        carouselId: Int,
    ): ProductPodCarouselViewState? {
        return carouselsFlow.value[carouselId]
    }

    /**
     * Only carousels present in the merged map are updated. The rest keep their state, so a
     * carousel that selectTab removed from productsFlow stays empty and loading instead of getting
     * its old tab's products back.
     */
    private fun onTrolleyUpdate(products: Map<Int, List<Product>>) {
        productsByCarousel = products
        carouselsFlow.update { existingCarousels ->
            existingCarousels.mapValues { (carouselId, previousCarousel) ->
                if (carouselId !in products) return@mapValues previousCarousel
                previousCarousel.copy(
                    isLoadingProducts = false,
                    productsToDisplay = products[carouselId]?.toProductListings()?.toPersistentList()
                        ?: previousCarousel.getProductsToDisplay(),
                )
            }
        }
    }

    /**
     * Adds or replaces the entry for carouselId in one atomic update.
     */
    private fun <T> MutableStateFlow<Map<Int, T>>.putCarouselTab(carouselId: Int, value: T) {
        update { it + (carouselId to value) }
    }

    /**
     * A loader failure (getOrNull gives null) is handled like an empty result: an empty list is
     * stored and the carousel is cleared. Non-empty results appear on screen only through the
     * products merge.
     */
    private suspend fun loadTab(carouselId: Int, productCarouselTab: ProductPodCategoryTab) {
        getCarouselProducts.loadProducts(
            tabType = productCarouselTab.type,
            data = productCarouselTab.data,
            excludeHfssItems = this.excludeHfssProducts,
        ).getOrNull()
            .orEmpty()
            .toProducts()
            .also {
                productsFlow.putCarouselTab(carouselId, it)

                if (it.isEmpty()) {
                    clearCarousel(carouselId)
                }
            }
    }

    private fun clearCarousel(carouselId: Int) {
        carouselsFlow.updateCarousel(carouselId) { it.clearProducts() }
    }

    private fun trackCarouselEvent(
        carouselId: Int,
        tabName: String,
        findingMethod: String?,
    ) {
        clickProductCarouselEventTracker.track(
            ClickProductCarouselEvent.ProductCarouselClickParams(
                tabName = tabName,
                findingMethod = findingMethod,
                location = ProductLocation.forCarousel(carouselId).value,
            ),
        )
    }

    /**
     * The transform runs only if the carousel already exists; an unknown id leaves the map
     * unchanged and never creates an entry.
     */
    private fun MutableStateFlow<Map<Int, ProductPodCarouselViewState>>.updateCarousel(
        carouselId: Int,
        transform: (ProductPodCarouselViewState) -> ProductPodCarouselViewState,
    ) = update { map ->
        val entry = map[carouselId]
        if (entry != null) {
            map + (carouselId to transform(entry))
        } else {
            map
        }
    }

    /**
     * Reads the merged snapshot rather than carouselsFlow; returns null for an unknown carousel or
     * line number, and if a line number appears twice the first match wins.
     */
    fun getProduct(carouselId: Int, lineNumber: String): Product? {
        return productsByCarousel[carouselId]?.firstOrNull { it.lineNumber == lineNumber }
    }

    /**
     * Carousels are searched in map order, and the first carousel that contains the line number is
     * returned with its product.
     */
    fun findProductWithCarouselId(lineNumber: String): Pair<Product, Int>? {
        productsByCarousel.forEach { (carouselId, products) ->
            val foundProduct = products.firstOrNull { it.lineNumber == lineNumber }
            if (foundProduct != null) {
                return Pair(foundProduct, carouselId)
            }
        }
        return null
    }

    /**
     * The tab name comes from the currently selected tab's title, so it is null when the carousel
     * is unknown.
     */
    fun buildScreenEvent(carouselId: Int, firebaseScreen: FirebaseScreen) =
        TrolleyItemMetadata(
            screen = firebaseScreen,
            findingMethod = FindingMethod.fromScreen(screen = firebaseScreen, tabName = getTabId(carouselId)),
            location = ProductLocation.forCarousel(carouselId),
        )

    fun getTabId(carouselId: Int): String? = getCarousel(
        carouselsFlow = carousels,
        carouselId = carouselId,
    )?.getSelectedTabTitle()

    suspend fun updateCarousels(
        data: List<CarouselItem>,
        excludeHfssProducts: Boolean,
    ) {
        this.excludeHfssProducts = excludeHfssProducts
        val isLoggedIn = getAuthenticationState.authenticationState.isLoggedIn()
        val carousels = mutableMapOf<Int, ProductPodCarouselViewState>()
        val tabsToLoad = mutableMapOf<Int, ProductPodCategoryTab>()

        data.forEach model@{ model ->
            val carouselId = model.carouselId
            val previousCarousel = getCarousel(carouselsFlow = this.carousels, carouselId = carouselId)

            // With resetSelectedTab, null is passed as the selected id instead of the previous
            // carousel's tab id.
            val tabId = if (model.resetSelectedTab) {
                null
            } else {
                previousCarousel?.getSelectedTab()?.id
            }

            // Example: carousel 2 already shows 8 products. With hideProducts false, those 8 are
            // kept and no load runs. With hideProducts true, the list is empty, the carousel is
            // marked loading and its selected tab is fetched.
            val productsToDisplay = if (model.hideProducts) {
                null
            } else {
                previousCarousel?.getProductsToDisplay()
            }.orEmpty()

            val shouldLoadProducts = model.hideProducts || productsToDisplay.isEmpty()

            // Signed-out users never get tabs marked signed-in only.
            val productCategories = if (isLoggedIn) {
                model.config?.tabs.orEmpty()
            } else {
                model.config?.tabs.orEmpty().filterNot(ProductCarouselTab::isSignedInOnly)
            }

            val carouselState = ProductPodCarouselViewState.create(
                id = carouselId,
                title = model.title,
                headingStyle = model.headingStyle,
                tabs = productCategories,
                isLoadingProducts = shouldLoadProducts,
                productPods = productsToDisplay,
                selectedCategoryId = tabId,
                backgroundColor = model.backgroundColor,
                imageUrl = model.imageUrl,
                supportSingleTab = model.showTabs,
                primaryColor = model.primaryColor,
                copyMode = model.copyMode,
            )

            carousels[carouselId] = carouselState
            if (shouldLoadProducts) {
                // A carousel with no selected tab is still shown, but no load is started for it.
                val tab = carouselState.getSelectedTab() ?: return@model
                tabsToLoad[carouselId] = tab
            }
        }
        // The map is replaced as a whole, so carousels missing from data are dropped. The loading
        // states are published before any load begins.
        carouselsFlow.update { carousels }

        // Loads run one after another in the order of data, because mutableMapOf keeps insertion
        // order; each one suspends until its loader returns.
        tabsToLoad.forEach { (carouselId, tab) ->
            this.loadTab(carouselId = carouselId, productCarouselTab = tab)
        }
    }

    /**
     * Selecting the tab that is already selected does nothing and tracks nothing. An unknown
     * carousel or tab id returns silently.
     */
    suspend fun selectTab(carouselId: Int, tabId: String, firebaseScreen: FirebaseScreen) {
        val carousel = getCarousel(carouselsFlow = carousels, carouselId = carouselId)
        val selectedTabId = carousel?.getSelectedTab()?.id
        if (tabId == selectedTabId) {
            return
        }

        val tab = carousel?.findTab(tabId) ?: return

        trackCarouselEvent(
            carouselId = carouselId,
            tabName = tab.title,
            findingMethod = FindingMethod.fromScreen(screen = firebaseScreen, tabName = tab.title)?.value,
        )

        carouselsFlow.updateCarousel(carouselId) {
            it.copy(
                isLoadingProducts = true,
                selectedTabId = tab.id,
                productsToDisplay = persistentListOf(),
            )
        }
        // Removing the raw products stops a trolley or favourites change from repainting the
        // previous tab's products while the new tab loads.
        productsFlow.update { it - carouselId }

        loadTab(carouselId = carouselId, productCarouselTab = tab)
    }

    /**
     * The combined flow includes productsFlow, a StateFlow that never completes, so this call
     * suspends until the caller's coroutine is cancelled.
     */
    suspend fun observeTrolley() {
        coroutineScope {
            launch { products.collect { onTrolleyUpdate(it) } }
        }
    }

    /**
     * No event is sent if the product is not in the merged snapshot. Availability is the inverse
     * of hasOutOfStockConflict, and the favourite flag and search term are always sent as null.
     */
    fun trackProductClick(
        carouselId: Int,
        lineNumber: String,
        position: Int,
        firebaseScreen: FirebaseScreen,
    ) {
        val product = getProduct(carouselId, lineNumber)
        if (product == null) {
            return
        }

        productClickEventTracker.trackSelectItem(
            lineNumber = lineNumber,
            position = position,
            screenName = firebaseScreen,
            findingMethod = FindingMethod.fromScreen(
                screen = firebaseScreen,
                tabName = getTabId(carouselId),
            )?.value,
            price = product.price?.amount,
            promotionDescription = product.promotionText,
            isAvailable = !product.hasOutOfStockConflict,
            isSponsored = product.sponsored,
            isFavourite = null,
            searchTerm = null,
            location = ProductLocation.forCarousel(carouselId).value,
        )
    }
}
