package productcarousel

import analytics2.AnalyticsIndex
import app.analytics.events4.ClickProductCarouselEvent
import app.analytics.events4.HomeScreenModuleClickEvent
import app.mapping.toProducts
import authentication.Authenticator
import app.dispatch.DispatcherProvider
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.services.search.model.SearchParams
import homemodules.ProductCarouselState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger
import search3.RecommendedProductsFetcher

/**
 * The home screen's product carousel: the recommended products for the customer, the selected
 * tab, and the analytics of its clicks. The products are fetched from search, which returns them
 * with their trolley quantities.
 */
class ProductCarouselViewStateDelegate(
    private val recommendedProductsFetcher: RecommendedProductsFetcher,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val authenticator: Authenticator,
) {
    private val state = MutableStateFlow(initialState())

    fun initialState(): ProductCarouselState = ProductCarouselState(isLoading = true)

    fun state(): Flow<ProductCarouselState> = state

    /** The first load, when the home screen is created. */
    suspend fun start() {
        loadRecommendations(forRefresh = false, mergedTrolley = true)
    }

    fun isLoaded(): Boolean = state.value.let { !it.isLoading && !it.isError && it.products.isNotEmpty() }

    /**
     * Fetches the recommendations again. A refresh keeps the products on screen while it runs; a
     * first load shows the placeholder. A failure keeps the previous products, or shows the retry
     * view when there are none. A guest gets none (the service answers signed-in customers only),
     * so the carousel is hidden.
     */
    suspend fun loadRecommendations(forRefresh: Boolean, mergedTrolley: Boolean) {
        if (authenticator.isAnonymous()) {
            state.update { it.copy(isLoading = false, isError = false, products = emptyList()) }
            return
        }
        if (!forRefresh) {
            state.update { it.copy(isLoading = true, isError = false) }
        }
        withContext(dispatcherProvider.io()) {
            recommendedProductsFetcher.fetchRecommendedProducts(SearchParams.RecommendedParams(size = PAGE_SIZE))
        }.onSuccess { result ->
            state.update { it.copy(isLoading = false, isError = false, products = result.products.toProducts()) }
        }.onFailure { error ->
            logger.logError(TAG, error, "Error fetching the recommended products (mergedTrolley=$mergedTrolley)")
            state.update { it.copy(isLoading = false, isError = it.products.isEmpty()) }
        }
    }

    suspend fun retry() {
        loadRecommendations(forRefresh = false, mergedTrolley = true)
    }

    suspend fun selectTab(tabId: String, firebaseScreen: FirebaseScreen) {
        state.update { it.copy(selectedTabId = tabId) }
        val tabName = state.value.tabs.firstOrNull { it.id == tabId }?.name ?: tabId
        ClickProductCarouselEvent().track(
            ClickProductCarouselEvent.ProductCarouselClickParams(
                tabName,
                FindingMethod.fromScreen(firebaseScreen, tabName)?.value,
                null,
            ),
        )
    }

    fun findProduct(lineNumber: String): Product? = state.value.products.firstOrNull { it.lineNumber == lineNumber }

    fun carouselId(): String? = state.value.carouselId

    /** The name of the selected tab; empty while no tab is selected. */
    fun selectedTabName(): String =
        state.value.let { current -> current.tabs.firstOrNull { it.id == current.selectedTabId }?.name.orEmpty() }

    fun trackProductClick(carouselIndex: Int, lineNumber: String, position: Int, firebaseScreen: FirebaseScreen) {
        HomeScreenModuleClickEvent().track(
            HomeScreenModuleClickEvent.Params("$MODULE_NAME$carouselIndex", AnalyticsIndex.of(position)),
        )
    }

    private companion object {
        const val TAG = "ProductCarousel"
        const val MODULE_NAME = "product_carousel_"
        const val PAGE_SIZE = 20
    }
}
