package app.melbelio

import app.dispatch.DispatcherProvider
import app.extensions.debounce
import app.linenumber.LineNumber
import app.search.ModuleType
import analytics.events.view.ViewItemListEvent
import filter.ProductLocation
import logging.Logger
import product.values.AnalyticsProductTags
import product.values.Availability
import product.values.IsSponsored
import product.values.ProductName
import product.values.ProductPrice
import search.analytics.events.SponsorshipTracker
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.shared.models.product.Product
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class ProductImpressionHandler(
    private val productImpressionEventTracker: ViewItemListEvent,
    private val sponsoredProductImpressionEventTracker: SponsorshipTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : ViewedProductStream {
    private val impressedProductIdsByLocation: MutableMap<String, Set<String>> = LinkedHashMap()
    /**
     * replay = 10 hands the last ten products to a collector that starts after they were emitted.
     * The unbounded extra buffer means tryEmit in recordViewedProduct never drops a product.
     */
    private val productChannel = MutableSharedFlow<ViewedProduct>(replay = 10, extraBufferCapacity = Int.MAX_VALUE)
    var tabName: String? = null
        private set

    companion object;

    private fun buildProductImpression(
        p: Product,
        browseCategory: String?,
        firebaseScreen: FirebaseScreen?,
        itemListId: ModuleType?,
        sourcePage: String?,
        tabNameRef: String?,
    ): ViewItemListEvent.ListProduct {
        val lineNumber = LineNumber.of(p.lineNumber)
        val productName = ProductName.of(p.name)
        val productPrice = ProductPrice.of(p.price?.amount)
        val position = p.index
        val category = browseCategory.orEmpty()
        val availability = Availability.fromBoolean(!p.hasOutOfStockConflict)
        val isSponsored = IsSponsored.fromBoolean(p.isSponsored)
        val productTagsCount = p.tagNames?.size
        val productTagsString = p.tagNames?.let {
            AnalyticsProductTags.describeTags(it)
        }

        // A module id takes precedence over the screen-derived finding method.
        val findingMethod = when (itemListId) {
            null -> FindingMethod.fromScreen(
                firebaseScreen = firebaseScreen,
                tabName = tabNameRef,
                screenElementNamePrefix = sourcePage,
            )
            else -> FindingMethod.fromScreenElement(itemListId)
        }

        return ViewItemListEvent.ListProduct(
            lineNumber = lineNumber,
            productName = productName,
            price = productPrice,
            category = category,
            position = position,
            availability = availability,
            isSponsored = isSponsored,
            productTagsCount = productTagsCount,
            productTags = productTagsString,
            firebaseScreen = firebaseScreen,
            findingMethod = findingMethod,
        )
    }

    private fun recordViewedProduct(product: ViewedProduct) {
        val (p, itemListId) = product
        // Same key rule as isNotYetImpressed. For example, with no module and no location,
        // products land under "main". Line numbers, not names, are stored.
        val locationKey = itemListId?.name ?: (product.location ?: "main")
        val prevSet = impressedProductIdsByLocation[locationKey].orEmpty()
        val nextSet = prevSet + p.lineNumber
        impressedProductIdsByLocation[locationKey] = nextSet
        productChannel.tryEmit(product)
    }

    private suspend fun dispatchViewedProducts(
        visible: List<ViewedProduct>,
        searchTerm: String?,
        screenName: FirebaseScreen?,
        sourcePage: String?
    ) {
        try {
            // One event goes out per module and location pair. For example, two products in module
            // A with no location and one in A at "x" send two events.
            visible.groupBy { it.screenElementRef }.forEach { (screenElement, products) ->
                sendImpressionEvents(
                    products,
                    screenName,
                    screenElement,
                    searchTerm,
                    sourcePage
                )
            }
        } catch(t: Throwable) {
            logger.logError(
                name = "ViewedProductsHandlerDelegate",
                throwable = t,
                message = "Error sending product impression event"
            )
        }
    }

    private fun isNotYetImpressed(
        facetRef: String?,
        screenElementRef: ModuleType?,
        productId: String
    ): Boolean {
        // This key must be built the same way as in recordViewedProduct, or duplicate checks miss.
        // The module name wins, then the location, then "main".
        val locationKey = screenElementRef?.name ?: (facetRef ?: "main")
        return impressedProductIdsByLocation[locationKey]?.contains(productId) != true
    }

    private suspend fun sendImpressionEvents(
        productList: List<ViewedProduct>,
        screenName: FirebaseScreen?,
        screenElement: ModuleType?,
        searchTerm: String?,
        sourcePage: String?,
    ) {
        productList.groupBy {
            it.location?.let { location ->
                ProductLocation(location)
            }
        }.forEach { (location, products) ->
            val findingMethod = when (screenElement) {
                null -> FindingMethod.fromScreen(
                    firebaseScreen = screenName,
                    tabName = products.first().tabName,
                    screenElementNamePrefix = sourcePage,
                )
                else -> FindingMethod.fromScreenElement(screenElement)
            }

            productImpressionEventTracker.track(
                ViewItemListEvent.ItemListParams(
                    products.map { productRef ->
                        buildProductImpression(
                            p = productRef.productRef,
                            browseCategory = tabName,
                            firebaseScreen = screenName,
                            itemListId = productRef.screenElementRef,
                            sourcePage = sourcePage,
                            tabNameRef = productRef.tabName,
                        )
                    },
                    SearchTerm.of(searchTerm),
                    findingMethod,
                    location?.value,
                )
            )
        }

        val sponsoredProductIds = productList.map { it.productRef }.filter { it.hasSponsorship }
        sponsoredProductIds.forEach { productRef ->
            sponsoredProductImpressionEventTracker.trackSponsorship(
                productRef.sponsorshipId!!
            )
        }
    }

    override fun onTabSelected(
        tabName: String?
    ) {
        this.tabName = tabName
    }

    override suspend fun sendSearchEvent(
        screenName: FirebaseScreen?,
        searchTerm: String?,
        sourcePage: String?,
    ) {
        withContext(dispatcherProvider.io()) {
            productChannel
                .debounce(
                    bufferSize = 15,
                    timeLimitMillis = 3000,
                ).collect { visible ->
                    dispatchViewedProducts(visible, searchTerm, screenName, sourcePage)
                }
        }
    }

    override fun trackViewedProduct(viewedProduct: ViewedProduct?) {
        if (viewedProduct == null) return
        val product = viewedProduct.productRef
        // This mutates the shared Product so that buildProductImpression sees the viewed tags when
        // the batch is sent.
        product.tagNames = viewedProduct.tagNames

        val canSendImpression = isNotYetImpressed(
            facetRef = viewedProduct.location,
            screenElementRef = viewedProduct.screenElementRef,
            productId = product.lineNumber
        )

        if (canSendImpression) {
            // The position is written only on a product's first impression. buildProductImpression
            // later reads it back as p.index.
            viewedProduct.productRef.index = viewedProduct.position
            recordViewedProduct(viewedProduct)
        }
    }
}
