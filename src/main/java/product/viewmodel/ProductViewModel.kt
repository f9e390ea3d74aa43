/*
 * Drives one product's detail screen. The product's line number and analytics arguments come from
 * saved state, and the product is observed from the search repository. Each complete cached item
 * becomes the current product and a success content state. That content state is combined with the
 * trolley's estimated total into `uiState`. Refreshes fetch fresh details on the IO dispatcher,
 * but only failures are handled here, because new data reaches the screen through the observed
 * flow. Trolley actions and analytics read the shared `product` field, so they do nothing until a
 * complete item has arrived.
 */
package product.viewmodel

import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.linenumber.LineNumber2 as LineNumberParam
import app.auth4.AuthClient
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.product.main.fragments.ProductMainView
import com.alrato.groceries.shared.analytics.models.ItemOffer
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import campaign.CtaType
import app.dispatch.DispatcherProvider
import endpoints.UrlSource
import error.handling.ErrorHandlerImpl as ErrorHandler
import app.caldetia.errors.CaldeTiaError as FailureReason
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import app.featuretoggle.FeatureToggleHelper
import app.analytics.events4.OnboardingListener
import iconanalytics.ToolbarIconClickedAnalyticsDelegate
import favourites.offers.OfferWidgetProductClicked
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.cache.mapping.cachedToPrice as toPrice
import app.mapping.toProduct
import app.mapping.toLineItem as toPromotionData
import product.values.Brand as BrandParam
import product.values.Favourite as FavouriteParam
import product.values.Price2 as PriceParam
import product.values.ProductCategoryLevels as ProductCategoryParam
import product.values.ProductName as ProductNameParam
import product.values.ProductType as ProductTypeParam
import product.values.Availability
import app.product.lookup.RefreshedProductDetailLoader
import analytics.events.view.AddToWishlistEvent
import analytics.events.view.ProductClickEvent
import analytics.events.view.ProductShareEvent
import analytics.events.view.ViewItemEvent
import analytics.events.view.ViewSimilarEvent
import app.product.ErrorState
import app.product.ProductData
import app.product.ProductViewState
import app.productcard.mapper.ProductCardStateMapper
import app.promotion.navigation.PromotionData
import schedulers.RxSchedulers
import app.analytics6.AppName
import app.trolley5.TrolleyActionsHandler
import app.service.TrolleyRepository
import app.trolley.service.TrolleyLoader
import app.trolley.prices.TrolleyPriceSource
import trolley.checkout.TrolleyItemMetadata
import melbelio.ProductTrolleyViewModel
import app.button.UiState

/**
 * Trolley and favourite dependencies are only passed to `ProductTrolleyViewModel`; the ones kept
 * as properties serve analytics, URLs and content refresh.
 */
internal class ProductViewModel(
    private val viewStateProvider: ProductCardStateMapper,
    private val refreshCachedProductDetails: RefreshedProductDetailLoader,
    private val viewProductEventTracker: ViewItemEvent,
    private val widgetProductClickEventTracker: OfferWidgetProductClicked,
    private val openProductDetailElementEventTracker: ProductClickEvent,
    private val shareProductEventTracker: ProductShareEvent,
    private val viewSimilarClickEventTracker: ViewSimilarEvent,
    private val environmentProvider: UrlSource,
    private val packageManager: PackageManager,
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    dispatcherProvider: DispatcherProvider,
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    refreshTrolley: TrolleyLoader,
    searchRepository: SearchRepository,
    rxSchedulers: RxSchedulers,
    trolleyActionsHandler: TrolleyActionsHandler,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    addToFavouritesEventTracker: AddToWishlistEvent,
    logger: Logger,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler,
    private val iconClickedAnalyticsDelegate: ToolbarIconClickedAnalyticsDelegate,
) :
    ProductTrolleyViewModel(
        authenticator,
        trolleyRepository,
        rxSchedulers,
        addFavourite,
        removeFavourite,
        refreshTrolley,
        trolleyActionsHandler,
        addToFavouritesEventTracker,
        refreshFavourites,
        dispatcherProvider,
        logger,
        errorHandler,
        connectivityHandler,
    ),
    ProductMainView,
    OnboardingListener {

    // Stays null until `updateTrolleyItemDetails` receives an item whose info is complete, and
    // only that method assigns it.
    override var product: Product? = null
        private set

    // Assigned together with `product` from the same cached item, so the two always describe the
    // same update.
    private var conflict: CachedConflict? = null

    // The screen must be opened with a `product_line_number` argument; without it, construction
    // throws a NullPointerException.
    private val productLineNumber: LineNumber = LineNumber.of(savedStateHandle.get<String>("product_line_number")!!)

    private val isSimplifiedVersion: Boolean = savedStateHandle.get<Boolean>("is_simplified_version") ?: false

    // Used as the last fallback when deriving the finding method for tracking and view events.
    private val productInfo = FirebaseScreen.ProductInfo(productLineNumber.value)

    // Falls back to an empty `RelayParams`, so position, screen and search term may all be absent.
    private val analyticsParams: RelayParams = savedStateHandle.get<RelayParams>("product_analytics_arguments") ?: RelayParams()

    // Starts as loading, which makes the first `refreshProductData` call fetch even without
    // `forceRefresh`.
    private val contentState = MutableStateFlow<UiState<ProductData>>(viewStateProvider.loadingState())

    // The `onEach` side effect runs only while `uiState` is being collected, because this flow is
    // cold and is consumed only through `combine`.
    private val trolleyItemDetailsFlow = searchRepository.observeProduct(productLineNumber)
        .onEach { updateTrolleyItemDetails(it) }

    // `combine` emits only after all three sources have emitted once; until then subscribers see
    // the empty state. The observed item is ignored in the lambda and is included only so that
    // each new item triggers a rebuild. `WhileSubscribed(5000L)` keeps the upstream alive for 5
    // seconds after the last subscriber leaves.
    override val uiState: StateFlow<ProductViewState> = combine(
        contentState,
        getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged().map { it.toPrice() },
        trolleyItemDetailsFlow,
    ) { content, trolleyValue, _ -> buildViewState(content, trolleyValue) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            viewStateProvider.emptyState(isSimplifiedVersion),
        )

    // This flow has no replay, so an error emitted while nothing collects it is not delivered
    // later.
    override val viewState: MutableSharedFlow<ErrorState> = MutableSharedFlow()

    // Read once at construction, so a later toggle change has no effect on this instance.
    override val isRefreshing: Boolean = featureToggleHelper.isBottomNavigationEnabled

    init {
        // The first emitted state is skipped so that only later log-ins trigger a refresh.
        authenticator.states
            .drop(1)
            .distinctUntilChanged()
            .filter { it.isLoggedIn() }
            .onEach { refreshProductData(forceRefresh = true) }
            .launchIn(viewModelScope)
        // Only error messages are forwarded, converted to `ErrorState` and emitted on `viewState`.
        messages.asFlow()
            .filter { it.isError }
            .map { ErrorState.fromErrorState(it!!) }
            .onEach { viewState.emit(it) }
            .launchIn(viewModelScope)
    }

    // Incomplete or null items are ignored, leaving the previous product and content state in
    // place.
    private fun updateTrolleyItemDetails(trolleyItem: CachedTrolleyItemDetails?) {
        when {
            // `== true` also rejects a null `isInfoComplete`.
            trolleyItem != null && trolleyItem.isInfoComplete == true -> {
                conflict = trolleyItem.conflict
                product = trolleyItem.toProduct()
                // The quantity is looked up in the inherited `productQuantities` by this screen's
                // line number.
                contentState.update { viewStateProvider.toSuccessState(trolleyItem, productQuantities[productLineNumber.value]) }
            }
        }
    }

    private fun buildViewState(contentState: UiState<ProductData>, trolleyValue: Price): ProductViewState {
        return viewStateProvider.toViewState(contentState, isSimplifiedVersion, trolleyValue)
    }

    // If content is shown and the call is not forced, nothing happens. From an error, the state
    // resets to loading before fetching. From loading, the fetch starts without changing state. A
    // successful result is not applied here, because new data arrives through
    // `trolleyItemDetailsFlow`.
    override fun refreshProductData(forceRefresh: Boolean) {
        if (!contentState.value.isContent || forceRefresh) {
            if (contentState.value.isError) {
                contentState.update { viewStateProvider.loadingState() }
            }
            viewModelScope.launch {
                withContext(dispatcherProvider.io()) {
                    refreshCachedProductDetails.fetchRefreshedProductDetail(productLineNumber.value)
                }
                    .onFailure { cause ->
                        logger.logError("ProductViewModel", cause, "\uD83D\uDCA5 Refreshing product details \uD83D\uDCA5")
                        // If content arrived in the meantime, it is kept and the failure is only
                        // logged.
                        if (!contentState.value.isContent) {
                            contentState.update { viewStateProvider.toErrorState(getFailureReason()) }
                        }
                    }
            }
        }
    }

    // `setQuantity` and `updateQuantity` both end in `addToTrolley`.
    override fun setQuantity(quantity: Quantity) {
        addToTrolley(quantity)
    }

    override fun updateQuantity(quantity: Quantity) {
        addToTrolley(quantity)
    }

    // Does nothing while `product` is null and uses the position from the screen's analytics
    // arguments.
    private fun addToTrolley(quantity: Quantity) {
        product?.let {
            updateTrolleyItemQuantity(it, quantity, buildTrackingParams(), analyticsParams.position)
        }
    }

    // Unlike `addToTrolley`, this uses the caller's product and position and passes the message
    // on.
    override fun addToBasket(
        product: Product,
        quantity: Quantity,
        message: String,
        position: Int,
    ) {
        updateTrolleyItemQuantity(product, quantity, buildTrackingParams(), position, message)
    }

    override fun onGoToOnboardingClick() {
        widgetProductClickEventTracker.track()
    }

    // The view-item event is sent only if a product is already known when loading is hidden.
    override fun hideLoading() {
        product?.let { viewProductEventTracker.track(buildProductEventWrapper(it, analyticsParams)) }
    }

    // The line number always comes from saved state, but the name is empty if the product has not
    // loaded yet.
    override fun trackCtaClick(ctaType: CtaType, ctaTarget: String, elementName: String) {
        openProductDetailElementEventTracker.track(
            ProductClickEvent.ProductClickParams(
                LineNumberParam.of(productLineNumber.value),
                ProductNameParam.of(product?.name ?: ""),
                elementName,
                ctaType,
                ctaTarget,
            ),
        )
    }

    // Opened from the favourites-on-offer widget: the favourites are fetched again.
    override fun navigateBack() {
        // The refresh runs in `viewModelScope`, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { refreshFavourites.refresh() }
    }

    override fun dismissDialog() {
        viewSimilarClickEventTracker.track()
    }

    fun onIconClicked() {
        iconClickedAnalyticsDelegate.onIconClicked()
    }

    // A null selection is ignored. Otherwise the item is added with one increment of the chosen
    // unit, for example increment 2 gives `Quantity(2, unit)`.
    override fun setUnitsOfMeasure(selectedUom: UnitsOfMeasure?) {
        if (selectedUom == null) return
        product?.let {
            addTrolleyItem(it, Quantity(selectedUom.increment, selectedUom), buildTrackingParams(), analyticsParams.position)
        }
    }

    // Returns the product URL built from name and product id, not an id, and is null while the
    // product is unknown.
    override val productId: String?
        get() = product?.let { environmentProvider.getProductUrl(it.name, it.productId) }

    // Favourite products go to the inherited `onProductSelected`, which ignores `index` and
    // `firebaseScreen`. Others are reported as viewed with both values.
    override fun trackProductScreen(index: Int, firebaseScreen: FirebaseScreen) {
        val product = product ?: return
        if (product.isFavourite) {
            onProductSelected(product)
        } else {
            onProductViewed(product, index, firebaseScreen)
        }
    }

    // Recomputed from the current product on every read and null before it loads.
    override val conflictState: PromotionData?
        get() = product?.toPromotionData()

    override val cachedConflict: CachedConflict?
        get() = conflict

    // Tracks a share to the chosen app, whose name is resolved from the package through
    // `packageManager`.
    override fun onPackageClicked(clickedPackageName: String?) {
        product?.let { product ->
            shareProductEventTracker.track(
                ProductShareEvent.ProductShareParams(
                    ProductNameParam.of(product.name),
                    LineNumber.of(product.lineNumber),
                    AppName.fromPackage(clickedPackageName, packageManager),
                ),
            )
        }
    }

    // Without connectivity it returns NO_NETWORK; otherwise the request itself is treated as
    // failed.
    private fun getFailureReason(): FailureReason {
        return when (!connectivityHandler.isConnected()) {
            true -> FailureReason.NO_NETWORK
            false -> FailureReason.REQUEST_FAILED
        }
    }

    // The finding method falls back in order: the explicit value, then the screen the product was
    // opened from, then this product's own info screen.
    private fun buildTrackingParams() = TrolleyItemMetadata(
        journeyOrigin = analyticsParams.journeyOrigin,
        findingMethod = analyticsParams.findingMethod ?: FindingMethod.fromScreen(
            analyticsParams.screen,
        ) ?: FindingMethod.fromScreen(productInfo),
        searchTerm = analyticsParams.searchTerm?.value,
        screen = analyticsParams.screen,
    )

    // Wraps the single product's parameters in a one-element list.
    private fun buildProductEventWrapper(product: Product, relayParams: RelayParams): ViewItemEvent.ProductsParams {
        return ViewItemEvent.ProductsParams(listOf(buildProductEventParams(product, relayParams)))
    }

    // The finding method uses the same three-step fallback as `buildTrackingParams`, always
    // reading the view model's own `analyticsParams` rather than `relayParams`. Availability is
    // true unless the product has an out-of-stock conflict, and the price amount may be null.
    private fun buildProductEventParams(product: Product, relayParams: RelayParams): ViewItemEvent.ItemParams {
        return ViewItemEvent.ItemParams(
            LineNumberParam.of(product.lineNumber),
            ProductNameParam.of(product.name),
            BrandParam.fromBrand(product.brand),
            ProductCategoryParam.fromCategories(product.categories),
            ProductTypeParam.fromProductType(product.productType),
            PriceParam.of(product.price?.amount),
            relayParams.searchTerm,
            ItemOffer.ofNullable(product.promotionText),
            Availability(!product.hasOutOfStockConflict),
            FavouriteParam.of(product.isFavourite),
            (analyticsParams.findingMethod ?: FindingMethod.fromScreen(
                analyticsParams.screen,
            ) ?: FindingMethod.fromScreen(productInfo))?.value,
        )
    }

    // A fixed tag used to identify this view model.
    override val logTag: String
        get() = "ProductViewModel"

    companion object
}
