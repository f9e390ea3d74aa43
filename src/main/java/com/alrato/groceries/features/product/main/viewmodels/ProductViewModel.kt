/*
 * Backs the product detail screen. It reads its navigation arguments from the SavedStateHandle and
 * observes the flow that searchService.search returns for the line number, keeping the current
 * product and trolley details in sync with it. It merges the content state with the trolley's
 * estimated totals into uiState. It refreshes the product after a login and sends error responses
 * from the base class to viewEvents as one-off events. Trolley and favourite changes go to
 * BaseTrolleyViewModel, and each user action also fires the matching analytics tracker.
 */
package com.alrato.groceries.features.product.main.viewmodels

import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import authentication.Authenticator
import cartanalytics.AddToCartEventTracker
import cartanalytics.RemoveFromCartEventTracker
import cartparams.CartParamsMapper
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.analytics.models.FindingMethod
import com.alrato.groceries.shared.analytics.models.ItemOffer
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.groceries.shared.models.product.Price
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.Quantity
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.orders.model.entities.ConflictEntity
import com.alrato.sdk.services.trolley.model.TrolleyItemDetails
import connectivity.ConnectivityHandler
import contentstate.ContentState
import cta.CtaType
import dispatchers.DispatcherProvider
import environment.EnvironmentProvider
import errorhandling.ErrorHandler
import errortypes.ErrorType
import favourites.FavouriteService
import featuretoggles.FeatureToggleHelper
import logging.Logger
import orders.GetCustomerOrderId
import params.LineNumberParam
import productanalytics.AddToFavouritesEventTracker
import productanalytics.OpenProductDetailElementEventTracker
import productanalytics.ShareProductEventTracker
import productanalytics.ViewProductEventTracker
import productanalytics.ViewSimilarClickEventTracker
import productdetails.RefreshCachedProductDetails
import productmappers.ProductTrackingItemMapper
import productmappers.toProduct
import productmodels.ProductContent
import productmodels.ProductViewEvent
import productmodels.ProductViewState
import productparams.ProductAvailability
import productparams.ProductBrand
import productparams.ProductCategory
import productparams.ProductImage
import productparams.ProductName
import productparams.ProductPrice
import productparams.ProductStock
import productview.ProductActions
import productview.ProductViewStateProvider
import results.Outcome
import schedulers.RxSchedulers
import search.SearchService
import sharetarget.ShareTarget
import toolbar.ProductEventSource
import toolbar.ToolbarActionsAnalyticsDelegate
import tracking.ProductTrackingItem
import trolley.GetTrolleyEstimatedItemTotals
import trolley.RefreshTrolley
import trolleyrepository.TrolleyRepository
import trolleyviewmodel.BaseTrolleyViewModel
import widgetanalytics.WidgetProductClickEventTracker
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

/**
 * Only the private constructor parameters are kept as fields; the rest go straight to
 * BaseTrolleyViewModel or are used once while the properties below are set up.
 */
class ProductViewModel(
    private val viewStateProvider: ProductViewStateProvider,
    private val refreshCachedProductDetails: RefreshCachedProductDetails,
    private val viewProductEventTracker: ViewProductEventTracker,
    private val addToCartEventTracker: AddToCartEventTracker,
    private val removeFromCartEventTracker: RemoveFromCartEventTracker,
    private val widgetProductClickEventTracker: WidgetProductClickEventTracker,
    private val openProductDetailElementEventTracker: OpenProductDetailElementEventTracker,
    private val shareProductEventTracker: ShareProductEventTracker,
    private val viewSimilarClickEventTracker: ViewSimilarClickEventTracker,
    private val cartParamsMapper: CartParamsMapper,
    private val environmentProvider: EnvironmentProvider,
    private val packageManager: PackageManager,
    private val dispatcherProvider: DispatcherProvider,
    private val featureToggleHelper: FeatureToggleHelper,
    authenticator: Authenticator,
    searchService: SearchService,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    getCustomerOrderId: GetCustomerOrderId,
    savedStateHandle: SavedStateHandle,
    refreshTrolley: RefreshTrolley,
    favouriteService: FavouriteService,
    addToFavouritesEventTracker: AddToFavouritesEventTracker,
    rxSchedulers: RxSchedulers,
    trolleyRepository: TrolleyRepository,
    logger: Logger,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler,
    private val iconClickedAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
) : BaseTrolleyViewModel(
    authenticator,
    trolleyRepository,
    favouriteService,
    refreshTrolley,
    rxSchedulers,
    dispatcherProvider,
    addToFavouritesEventTracker,
    logger,
    errorHandler,
    connectivityHandler
), ProductActions, ProductEventSource {

    companion object {
        private const val TAG = "ProductViewModel"
        private const val KEY_PRODUCT_LINE_NUMBER = "product_line_number"
        private const val KEY_PRODUCT_ID = "product_id"
        private const val KEY_PRODUCT_IS_SIMPLIFIED_VERSION = "is_simplified_version"
        private const val FIREBASE_SCREEN_EXTRA = "FIREBASE_SCREEN_EXTRA"
        private const val KEY_PRODUCT_ANALYTICS_ARGUMENTS = "product_analytics_arguments"
    }

    // Both stay null until updateTrolleyItem receives complete details, so every getter and action
    // below returns null or does nothing before the first complete search result.
    private var product: Product? = null
    private var trolleyItemDetails: TrolleyItemDetails? = null
    // requireNotNull throws IllegalArgumentException during construction if the line number,
    // Firebase screen or analytics arguments are missing. The product id and simplified flag fall
    // back to an empty string and false.
    private val lineNumber: String = requireNotNull(savedStateHandle[KEY_PRODUCT_LINE_NUMBER])
    private val productId: String = savedStateHandle[KEY_PRODUCT_ID] ?: ""
    private val isSimplifiedVersion: Boolean =
        savedStateHandle[KEY_PRODUCT_IS_SIMPLIFIED_VERSION] ?: false
    private val firebaseScreen: FirebaseScreen =
        requireNotNull(savedStateHandle[FIREBASE_SCREEN_EXTRA])
    private val relayParams: RelayParams =
        requireNotNull(savedStateHandle[KEY_PRODUCT_ANALYTICS_ARGUMENTS])
    // Computed once at construction and shared by both cart trackers, so a later change of order
    // id is not seen by this instance.
    private val customerOrderId: String = getCustomerOrderId.get().toString()

    // The loading state is held until the first complete trolley item arrives or a refresh fails
    // with nothing shown.
    private val contentState = MutableStateFlow(viewStateProvider.loading())
    // This flow is cold, and its onEach only runs while uiState is collected, because it is
    // consumed solely through the combine below. The combine lambda ignores its emitted value;
    // what matters is the side effect on product and contentState.
    private val trolleyItemDetailsFlow = searchService.search(lineNumber)
        .onEach { updateTrolleyItem(it) }
    // Read once, so isEnabled keeps returning the value from construction time.
    private val featureEnabled: Boolean = featureToggleHelper.isEnabled()

    // combine emits only after all three flows have emitted once; until then subscribers see the
    // stateIn initial value. WhileSubscribed(5_000) keeps the upstream alive for five seconds
    // after the last subscriber leaves, so a configuration change does not restart the search.
    // After that the search stops too. distinctUntilChanged drops repeated equal totals so they do
    // not rebuild the state.
    override val uiState: StateFlow<ProductViewState> =
        combine(contentState, getTrolleyEstimatedItemTotals.get().distinctUntilChanged(), trolleyItemDetailsFlow) { state, trolleyValue, _ ->
            buildViewState(state, trolleyValue)
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                viewStateProvider.stateFlow(isSimplifiedVersion)
            )

    // With the default replay of zero, an event emitted while nothing is collecting is lost. With
    // collectors present, emit suspends until each one has received it.
    override val viewEvents = MutableSharedFlow<ProductViewEvent>()

    init {
        // The first emitted login state is skipped and repeats are collapsed, so only a later
        // change to a logged-in state triggers refreshProduct.
        authenticator.loginStates()
            .drop(1)
            .distinctUntilChanged()
            .filter { it.isLoggedIn() }
            .onEach { refreshProduct() }
            .launchIn(viewModelScope)

        // Only error responses become view events; successful responses are ignored here.
        productResponses()
            .asFlow()
            .filter { it.isError }
            .map { ProductViewEvent.map(it) }
            .onEach { viewEvents.emit(it) }
            .launchIn(viewModelScope)
    }

    override fun getProductItem(): ProductTrackingItem? = product?.let { ProductTrackingItemMapper.map(it) }

    override fun getProduct(): Product? = product

    // If no trolley details are loaded yet, the base call gets internal id 0. The removal is
    // tracked only when a product is known.
    override fun onRemoveFromTrolley(lineNumber: String, quantity: Quantity) {
        super.updateTrolleyQuantity(getTrolleyInternalId(), lineNumber, quantity)
        product?.let { trackRemoveFromCart(it, quantity, relayParams) }
    }

    override fun getConflict(): ConflictEntity? = trolleyItemDetails?.conflict

    override fun isEnabled(): Boolean = featureEnabled

    // Falls back to 0L when details have not loaded or carry no internal id.
    fun getTrolleyInternalId(): Long = trolleyItemDetails?.internalId ?: 0L

    override fun getLoggingTag(): String = "ProductViewModel"

    // The product name falls back to an empty string when trolley details have not loaded yet.
    override fun onCtaClicked(ctaType: CtaType, ctaTarget: String, elementName: String) {
        openProductDetailElementEventTracker.track(
            OpenProductDetailElementEventTracker.WidgetCtaEvent(
                LineNumberParam.map(lineNumber),
                ProductName.map(trolleyItemDetails?.name ?: ""),
                elementName,
                ctaType,
                ctaTarget
            )
        )
    }

    // Does nothing until the product has been loaded, so calling it too early records no view
    // event.
    override fun trackViewProduct() {
        product?.let {
            viewProductEventTracker.track(buildTrackingItems(it, relayParams))
        }
    }

    override fun trackWidgetClick() {
        widgetProductClickEventTracker.track()
    }

    override fun trackViewSimilarClick() {
        viewSimilarClickEventTracker.track()
    }

    // Mirrors onRemoveFromTrolley: same internal id fallback, and add-to-cart tracking only when a
    // product is known.
    override fun onAddToTrolley(lineNumber: String, quantity: Quantity) {
        super.updateTrolleyQuantity(getTrolleyInternalId(), lineNumber, quantity)

        product?.let { trackAddToCart(it, quantity, relayParams) }
    }

    override fun refreshProduct() {
        // A state without content is reset to loading. Content states are left as they are while
        // the refresh runs.
        if (!contentState.value.hasContent()) {
            contentState.update { viewStateProvider.loading() }
        }

        // The request runs on the IO dispatcher. On success nothing is set here; new content
        // reaches contentState only through updateTrolleyItem when the search flow emits.
        viewModelScope.launch(dispatcherProvider.io()) {
            when (val result = refreshCachedProductDetails.refresh(lineNumber, productId)) {
                is Outcome.Failure -> {
                    logger.e(TAG, result.error, "\uD83D\uDCA5 Refreshing product details \uD83D\uDCA5")

                    // Content already on screen is kept on failure; only a screen with no content
                    // switches to the error state.
                    if (!contentState.value.hasContent()) {
                        contentState.update {
                            viewStateProvider.errorState(getNetworkErrorReason())
                        }
                    }
                }
                is Outcome.Success -> Unit
            }
        }
    }

    // Returns null before the product is known; otherwise the URL is built from its name and id.
    override fun getShareUrl(): String? {
        val product = product ?: return null

        return environmentProvider.buildProductUrl(product.name, product.id)
    }

    // Toggles the favourite state. The index and screen are passed on only when adding, since
    // removal needs just the product.
    override fun onProductElementClicked(index: Int, firebaseScreen: FirebaseScreen) {
        val product = product ?: return
        when {
            product.isFavourite -> removeFromFavourites(product)
            else -> addToFavourites(product, index, firebaseScreen)
        }
    }

    // The package name may be null and is resolved together with the package manager to pick the
    // share target.
    override fun onShareClicked(clickedPackageName: String?) {
        val product = product ?: return
        shareProductEventTracker.track(
            ShareProductEventTracker.ShareProductEvent(
                productName = ProductName.map(product.name),
                lineNumber = LineNumber.map(product.lineNumber),
                shareTarget = ShareTarget.map(clickedPackageName, packageManager)
            )
        )
    }

    override fun onRefresh() {
        iconClickedAnalyticsDelegate.trackRefreshIconClicked()
    }

    override fun onTrolleyChanged() {
        // Nothing to do on this screen.
    }

    // For example, a failed refresh while connected yields REQUEST_FAILED, and the same failure
    // offline yields NO_NETWORK.
    private fun getNetworkErrorReason(): ErrorType = when {
        connectivity().isConnected -> ErrorType.REQUEST_FAILED
        else -> ErrorType.NO_NETWORK
    }

    // The price amount may be null when the product has no price. Availability is the inverse of
    // isOutOfStock.
    private fun buildTrackingItem(product: Product, relayParams: RelayParams): ViewProductEventTracker.Item {
        val price = product.price

        return ViewProductEventTracker.Item(
            LineNumberParam.map(product.lineNumber),
            ProductName.map(product.name),
            ProductImage.map(product.image),
            ProductBrand.map(product.brand),
            ProductCategory.map(product.category),
            ProductPrice.map(price?.amount),
            relayParams.searchTerm,
            ItemOffer.map(product.offers),
            ProductAvailability(!product.isOutOfStock),
            ProductStock.map(product.isFavourite)
        )
    }

    // The view event always carries a single-item list for this screen's product.
    private fun buildTrackingItems(product: Product, relayParams: RelayParams): ViewProductEventTracker.Event {
        return ViewProductEventTracker.Event(listOf(buildTrackingItem(product, relayParams)))
    }

    // Null details, or details whose isInfoComplete is false or null, are ignored, so a partial
    // result never overwrites the product. The quantity is looked up by this screen's line number
    // and is null when the item is not in the trolley.
    private fun updateTrolleyItem(details: TrolleyItemDetails?) {
        if (details == null || details.isInfoComplete != true) return
        trolleyItemDetails = details
        product = details.toProduct()

        contentState.update {
            viewStateProvider.withTrolleyItem(details, getTrolleyQuantities()[lineNumber])
        }
    }

    // When relayParams has no finding method, one is derived from the Firebase screen this screen
    // was opened with.
    private fun trackAddToCart(product: Product, quantity: Quantity, relayParams: RelayParams) {
        addToCartEventTracker.track(
            cartParamsMapper.map(
                product = product,
                quantity = quantity,
                viewType = relayParams.viewType,
                isAdd = true,
                orderId = customerOrderId,
                firebaseScreen = firebaseScreen,
                findingMethod = relayParams.findingMethod ?: FindingMethod.fromScreen(firebaseScreen),
                searchTerm = relayParams.searchTerm?.value,
                screenPath = relayParams.screenPath
            )
        )
    }

    // Builds the same parameters as trackAddToCart with isAdd set to false; no screenPath argument
    // is passed here.
    private fun trackRemoveFromCart(product: Product, quantity: Quantity, relayParams: RelayParams) {
        removeFromCartEventTracker.track(
            cartParamsMapper.map(
                product = product,
                quantity = quantity,
                viewType = relayParams.viewType,
                isAdd = false,
                orderId = customerOrderId,
                firebaseScreen = firebaseScreen,
                findingMethod = relayParams.findingMethod ?: FindingMethod.fromScreen(firebaseScreen),
                searchTerm = relayParams.searchTerm?.value
            )
        )
    }

    // Takes the current content state and trolley total from the combine and adds the simplified
    // flag fixed at construction.
    private fun buildViewState(contentState: ContentState<ProductContent>, trolleyValue: Price?): ProductViewState {
        return viewStateProvider.build(
            contentState,
            isSimplifiedVersion,
            trolleyValue
        )
    }
}
