/*
 * Reports each product as viewed once per list location, and batches those views into analytics
 * events. trackViewedProduct checks a per-location set of line numbers it has already seen, stamps
 * new products with their position and tags, records them and emits them into a shared flow.
 * initViewedProductsStream must be running to drain that flow: it collects on the IO dispatcher in
 * batches bounded by 15 items and a 3000 ms limit. Each batch is grouped by screen element and
 * then by location, giving one list-view event per group plus one sponsorship event per sponsored
 * product. onTabSelected sets the tab name sent as browse category with later batches.
 */
package app.melbelio

import app.dispatch.DispatcherProvider
import app.extensions.bufferWithTimeout
import app.linenumber.LineNumber2
import app.search.ModuleType
import analytics.events.view.ViewItemListEvent
import filter.ProductLocation
import logging.Logger
import product.values.AnalyticsProductTags
import product.values.Availability
import product.values.IsSponsored
import product.values.ProductName
import product.values.Price2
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
    /**
     * Keys are the screen element name, else the location value, else "main"; values are product
     * line numbers. Nothing here removes entries, so a product passes the check once per key for
     * the life of this handler.
     */
    private val impressedProductIdsByLocation: MutableMap<String, Set<String>> = LinkedHashMap()
    /**
     * With an unbounded extra buffer, tryEmit never drops for lack of space. Replay of 10 means a
     * collector that subscribes late still receives up to the last 10 products.
     */
    private val productChannel = MutableSharedFlow<ViewedProduct>(replay = 10, extraBufferCapacity = Int.MAX_VALUE)
    var tabName: String? = null
        private set

    companion object;

    private fun buildProductImpression(
        p: Product,
        browseCategory: String?,
        firebaseScreen: FirebaseScreen,
        itemListId: ModuleType?,
        sourcePage: String?,
        tabNameRef: String?,
    ): ViewItemListEvent.ListProduct {
        val lineNumber = LineNumber2.of(p.lineNumber)
        val productName = ProductName.of(p.name)
        val productPrice = Price2.of(p.price?.amount)
        val position = p.index
        val category = browseCategory.orEmpty()
        // Availability is the negation of the out-of-stock conflict flag.
        val availability = Availability(!p.hasOutOfStockConflict)
        val isSponsored = IsSponsored(p.sponsored)
        val productTagsCount = p.tagNames?.size
        val productTagsString = p.tagNames?.let {
            AnalyticsProductTags(it)
        }

        // A product shown in a screen element takes its finding method from that element alone;
        // otherwise it comes from the screen, the product's tab and the source page.
        val findingMethod = when (itemListId) {
            null -> FindingMethod.fromScreen(
                screen = firebaseScreen,
                tabName = tabNameRef,
                sourcePage = sourcePage,
            )
            else -> FindingMethod.fromScreenElement(itemListId)
        }

        return ViewItemListEvent.ListProduct(
            id = lineNumber,
            name = productName,
            price = productPrice,
            browseCategory = category,
            index = position,
            availability = availability,
            sponsored = isSponsored.value,
            numberOfTags = productTagsCount,
            tagNames = productTagsString,
            firebaseScreen = firebaseScreen,
            findingMethod = findingMethod?.value,
        )
    }

    private fun recordViewedProduct(product: ViewedProduct) {
        val p = product.product
        val itemListId = product.screenElement
        // This key must be built exactly as in isNotYetImpressed, or deduplication would miss. For
        // example, no screen element and no location gives "main".
        val locationKey = itemListId?.name ?: (product.location?.value ?: "main")
        val prevSet = impressedProductIdsByLocation[locationKey].orEmpty()
        // The id is stored before emission, so a repeat call for the same key is filtered even
        // before the batch is sent.
        val nextSet = prevSet + p.lineNumber
        impressedProductIdsByLocation[locationKey] = nextSet
        productChannel.tryEmit(product)
    }

    private suspend fun dispatchViewedProducts(
        visible: List<ViewedProduct>,
        searchTerm: String?,
        screenName: FirebaseScreen,
        sourcePage: String?
    ) {
        // Any failure is logged and swallowed, so collection continues with later batches. The
        // groups of the failing batch that come after the failure are not sent.
        try {
            visible.groupBy { it.screenElement }.forEach { (screenElement, products) ->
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
                tag = "ViewedProductsHandlerDelegate",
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
        val locationKey = screenElementRef?.name ?: (facetRef ?: "main")
        return impressedProductIdsByLocation[locationKey]?.contains(productId) != true
    }

    private suspend fun sendImpressionEvents(
        productList: List<ViewedProduct>,
        screenName: FirebaseScreen,
        screenElement: ModuleType?,
        searchTerm: String?,
        sourcePage: String?,
    ) {
        // Within one screen-element group, each distinct location becomes a separate event. When
        // there is no screen element, the finding method uses the first product's tab name.
        productList.groupBy {
            it.location
        }.forEach { (location, products) ->
            val findingMethod = when (screenElement) {
                null -> FindingMethod.fromScreen(
                    screen = screenName,
                    tabName = products.first().tabName,
                    sourcePage = sourcePage,
                )
                else -> FindingMethod.fromScreenElement(screenElement)
            }

            productImpressionEventTracker.track(
                ViewItemListEvent.ItemListParams(
                    products.map { productRef ->
                        buildProductImpression(
                            p = productRef.product,
                            browseCategory = tabName,
                            firebaseScreen = screenName,
                            itemListId = productRef.screenElement,
                            sourcePage = sourcePage,
                            tabNameRef = productRef.tabName,
                        )
                    },
                    SearchTerm.fromTerm(searchTerm),
                    findingMethod?.value,
                    location?.value,
                )
            )
        }

        // Sponsorship is tracked once per sponsored product in the batch, after the list events. A
        // sponsored product with a null sponsorshipId throws here, and the error is logged by
        // dispatchViewedProducts.
        val sponsoredProductIds = productList.map { it.product }.filter { it.hasSponsorship }
        sponsoredProductIds.forEach { productRef ->
            sponsoredProductImpressionEventTracker.trackSponsorship(
                productRef.sponsorshipId!!
            )
        }
    }

    override fun onTabSelected(
        tabName: String
    ) {
        this.tabName = tabName
    }

    override suspend fun initViewedProductsStream(
        screen: FirebaseScreen,
        searchTerm: String?,
        sourcePage: String?,
    ) {
        // The call suspends for as long as the stream is being collected.
        withContext(dispatcherProvider.io()) {
            productChannel
                .bufferWithTimeout(
                    bufferSize = 15,
                    timeLimitMillis = 3000,
                ).collect { visible ->
                    dispatchViewedProducts(visible, searchTerm, screen, sourcePage)
                }
        }
    }

    override fun trackViewedProduct(viewedProduct: ViewedProduct) {
        val product = viewedProduct.product
        // Tags are copied onto the product even when the view is then filtered as a repeat.
        product.tagNames = viewedProduct.tagNames

        val canSendImpression = isNotYetImpressed(
            facetRef = viewedProduct.location?.value,
            screenElementRef = viewedProduct.screenElement,
            productId = product.lineNumber
        )

        if (canSendImpression) {
            // The index is set only for new impressions, and it becomes the event's index field.
            viewedProduct.product.index = viewedProduct.position
            recordViewedProduct(viewedProduct)
        }
    }
}
