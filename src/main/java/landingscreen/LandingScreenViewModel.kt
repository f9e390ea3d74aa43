/*
 * Drives a campaign landing screen for the event id saved under "category_id", turning several
 * independently loaded sources into one LandingScreenViewState. The screen calls
 * fetchLandingScreen, which resolves the event setup; onSetupLoaded then starts the event-orders
 * collector and the category fetch, and a successful category load triggers the content fetch by
 * the setup's location. Five MutableStateFlows feed contentState, which is combined with trolley
 * prices and the category name into viewState; content arriving, or any authentication change,
 * rebuilds the product carousels. One-shot navigation goes out through viewEvents and
 * notification-prompt actions through pageEvents, while carousel callbacks become trolley quantity
 * updates, tracking or navigation.
 */
package landingscreen

import melbelio.ProductTrolleyViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.melbelio.ViewedProduct
import viewedproducts.ViewedProductsHandler as ViewedProductStreamHandler
import viewedproducts.ViewedProductsHandlerDelegate
import analytics.events.view.AddToWishlistEvent
import trolley.checkout.ProductMetadata as ProductAnalyticsInfo
import app.analytics9.PushPermissionHandler
import app.auth4.AuthClient
import app.button.UiState
import app.cache.mapping.cachedToPrice
import ui.productcarousel.ProductPodCarouselViewState as CarouselProductsState
import app.trolley.merge.CarouselProductsViewModel as ProductCarouselDelegate
import carouselitems.CarouselItem as ProductCarouselModel
import app.category.image.CategoryImageResolver
import images.ImageSetup as CategoryImageSetup
import app.category5.CategoryByIdFetcher
import app.connectivity.ConnectivityHandler2
import landing.LandingNavigation
import landing.LandingScreenContentState
import landing.LandingScreenOrdersAndSlotData
import landing.LandingScreenViewState
import landing.LandingScreenStateBuilder as LandingScreenViewStateProvider
import landing.NotificationsPermissionAction
import app.contentcards.CarouselHeadingStyle
import app.formatting.toComposeColor
import app.formatting.toThemeBackground
import landing.LandingColors
import app.dispatch.DispatcherProvider
import error.handling.ErrorHandlerImpl
import app.events2.EventDispatcher
import app.events2.ProductCarouselEvent
import app.events2.PromptEvent
import app.featuretoggle.FeatureToggleHelper
import app.home2.CampaignEventResolver
import app.home2.EventOrdersProvider
import app.home2.LandingContentFetcher
import imageurl.ImageUrlBuilder
import app.banner.LandingTemplate as LandingScreenLayout
import app.banner.LandingScreenEvent as LandingScreenSetup
import app.tracking.carousel.CarouselTrackingCallbacks as LandingScreenEventHandler
import logging.Logger
import app.notifications.AllowNotificationsEventsDelegate
import app.notifications.NotificationEventsHandler
import app.lanbevan.CancelOrderUseCase
import app.order.cancel.OrderCancelService
import orderevents.PaymentFailedActions
import orderevents.PaymentFailedActionsImpl
import app.result.Box
import app.caldetia.errors.CaldeTiaError
import selfserve.SelfServePaymentResolutionEvents
import selfserve.SelfServePaymentResolutionEventsDelegate
import schedulers.RxSchedulers
import app.service.TrolleyRepository
import app.trolley.prices.TrolleyPriceSource
import app.trolley.service.TrolleyLoader
import app.trolley5.TrolleyActionsHandler
import app.ui.NotificationChannelChecker
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.content.ContentProductCarousel
import com.alrato.sdk.domain.core.content.LandingScreenContent
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.ui.utils.StringContent
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LandingScreenViewModel internal constructor(
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    savedStateHandle: SavedStateHandle,
    logger: Logger,
    trolleyRepository: TrolleyRepository,
    rxSchedulers: RxSchedulers,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    refreshTrolley: TrolleyLoader,
    addToFavouritesEventTracker: AddToWishlistEvent,
    errorHandler: ErrorHandlerImpl,
    connectivityHandler: ConnectivityHandler2,
    authenticator: AuthClient,
    trolleyActionsHandler: TrolleyActionsHandler,
    dispatcherProvider: DispatcherProvider,
    viewedProductsHandlerDelegate: ViewedProductsHandlerDelegate,
    featureToggleHelper: FeatureToggleHelper,
    private val getLandingScreenOrdersAndSlotData: EventOrdersProvider,
    private val deviceSettingsManager: NotificationChannelChecker,
    private val getLandingScreenEvent: CampaignEventResolver,
    private val productCarouselViewStateDelegate: ProductCarouselDelegate,
    private val categoryImageSetupProvider: CategoryImageResolver,
    private val contentCardImageUrlProvider: ImageUrlBuilder,
    private val getLandingScreenContent: LandingContentFetcher,
    private val getTaxonomyOrDefaultToGroceries: CategoryByIdFetcher,
    private val cancelOrder: CancelOrderUseCase,
    private val viewStateProvider: LandingScreenViewStateProvider,
    private val notificationsPermissionHandler: PushPermissionHandler,
    landingScreenEventsDelegate: LandingScreenEventHandler,
    selfServePaymentResolutionEventsDelegate: SelfServePaymentResolutionEventsDelegate,
    private val allowNotificationsEventsDelegate: AllowNotificationsEventsDelegate,
    paymentFailedActions: PaymentFailedActionsImpl,
) : ProductTrolleyViewModel(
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
), CarouselActionListener,
    LandingScreenEventHandler by landingScreenEventsDelegate,
    SelfServePaymentResolutionEvents by selfServePaymentResolutionEventsDelegate,
    NotificationEventsHandler by allowNotificationsEventsDelegate,
    ViewedProductStreamHandler by viewedProductsHandlerDelegate,
    EventDispatcher,
    OrderCancelService,
    PaymentFailedActions by paymentFailedActions {

    // Holds the single event-orders collector so observeCarouselProducts can cancel it before
    // starting a new one; without that, two collectors could interleave emissions into
    // merchandisingProducts.
    private var getProductCarouselViewStateJob: Job? = null

    // Set only when the campaign lookup returns a non-null setup and never cleared; template,
    // name, theme and content location are all read from here. It is a plain var, not a flow, so a
    // change shows in contentState only when one of its combined flows next emits.
    private var landingScreenSetup: LandingScreenSetup? = null

    private val savedEventId = savedStateHandle.get<String>("category_id") ?: ""
    // Starts from the "category_name" saved argument and is overwritten with the setup name once
    // the setup loads; it feeds viewState, the header image and currentScreen.
    private val activeCategoryName = MutableStateFlow(savedStateHandle.get<String>("category_name") ?: "")
    // Begins as Loading and also acts as the load guard in fetchLandingScreen: once it holds
    // Content, further fetch calls do nothing.
    private val childCategories = MutableStateFlow<UiState<List<Category>>>(UiState.Loading())
    private val merchandisingContent = MutableStateFlow<UiState<LandingScreenContent>>(UiState.Loading())
    private val merchandisingProducts = MutableStateFlow(LandingScreenOrdersAndSlotData())
    // Stays false until onRefresh or onClose reads the device setting.
    private val areNotificationsEnabled = MutableStateFlow(false)
    // combine emits only after each of the five inputs has emitted once, then rebuilds on any
    // change. The carousel map is reduced to its values, so the order of carousels follows the
    // map's iteration order. The template falls back to DEFAULT and the name to activeCategoryName
    // while no setup is loaded.
    private val contentState = combine(
        merchandisingContent,
        childCategories,
        merchandisingProducts,
        productCarouselViewStateDelegate.carousels.map { it.values },
        areNotificationsEnabled
    ) { content: UiState<LandingScreenContent>,
        categories: UiState<List<Category>>,
        trolleyProducts: LandingScreenOrdersAndSlotData,
        carouselData: Collection<CarouselProductsState>,
        isNotificationsEnabled: Boolean ->
        viewStateProvider.buildContentState(
            content,
            categories,
            trolleyProducts,
            carouselData.toList(),
            isNotificationsEnabled,
            landingScreenSetup?.template ?: LandingScreenLayout.DEFAULT,
            savedEventId,
            landingScreenSetup?.name ?: activeCategoryName.value,
            landingScreenSetup?.theme
        )
    }
    // WhileSubscribed keeps the upstream running for TIMEOUT_MS after the last collector leaves,
    // so a brief unsubscribe, such as a configuration change, does not restart every source. Until
    // the first combined value arrives, collectors see a state holding only the current category
    // name.
    private val viewState: StateFlow<LandingScreenViewState> = combine(
        getTrolleyEstimatedItemTotals.priceFlow(),
        contentState,
        activeCategoryName
    ) { trolleyProducts, contentState: LandingScreenContentState, activeCategoryId ->
        viewStateProvider.buildViewState(
            trolleyProducts.cachedToPrice(),
            contentState,
            activeCategoryId
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(TIMEOUT_MS), LandingScreenViewState(activeCategoryName.value))
    // A MutableSharedFlow with no replay or buffer: emit suspends until current collectors take
    // the value, and a value emitted while nothing collects is dropped, so navigation sent before
    // the screen subscribes is lost.
    private val _viewEvents = MutableSharedFlow<LandingNavigation>()
    private val _pageEvents = MutableSharedFlow<NotificationsPermissionAction>()
    internal val viewEvents: SharedFlow<LandingNavigation> = _viewEvents.asSharedFlow()
    val pageEvents: SharedFlow<NotificationsPermissionAction> = _pageEvents.asSharedFlow()

    // Read once at construction, so a toggle change during this view model's life is not seen by
    // isFeatureEnabled.
    private val isBottomNavEnabled = featureToggleHelper.isBottomNavigationEnabled

    override val logTag: String
        get() = "LandingScreenViewModel"

    init {
        // Keeps the carousel delegate in step with the trolley for as long as viewModelScope
        // lives.
        viewModelScope.launch {
            productCarouselViewStateDelegate.observeTrolley()
        }

        // Re-emits the content on every authentication change so the carousels are rebuilt.
        merchandisingContent.combine(authenticator.states) { content: UiState<LandingScreenContent>, _: AuthenticationState ->
            content
        }.filterIsInstance<UiState.Content<LandingScreenContent>>()
            .onEach { content: UiState.Content<LandingScreenContent> ->
                updateCarousels(content.content.productCarousels)
            }.launchIn(viewModelScope)
    }

    // A null setup is not a failure here: the name and setup stay as they were, and the orders
    // collector and category fetch still run, with a null setup passed to observeEventOrders.
    private fun onSetupLoaded(result: LandingScreenSetup?) {
        if (result != null) {
            landingScreenSetup = result
            updateCategoryName(result.name)
        }
        observeCarouselProducts()
        getTaxonomyOrDefaultToGroceries()
    }

    fun trackViewedProducts() {
        viewModelScope.launch {
            sendViewedProducts(currentScreen, null, null)
        }
    }

    fun isFeatureEnabled(): Boolean = isBottomNavEnabled

    // Comparing with true makes a null logged-in value read as logged out.
    fun isLoggedIn(): Boolean = loggedInState.value == true

    // Called on every setup load; cancelling first leaves only the newest collector writing
    // merchandisingProducts.
    private fun observeCarouselProducts() {
        getProductCarouselViewStateJob?.cancel()
        getProductCarouselViewStateJob = viewModelScope.launch {
            getLandingScreenOrdersAndSlotData.observeEventOrders(landingScreenSetup).collect(merchandisingProducts::emit)
        }
    }

    // Only Box.Full goes on to load content; on Box.Empty, childCategories becomes Error and no
    // content fetch starts.
    private fun getTaxonomyOrDefaultToGroceries() {
        viewModelScope.launch {
            when (val result = getTaxonomyOrDefaultToGroceries.fetchCategory(savedEventId)) {
                is Box.Full -> onCategoriesLoaded(result.value)
                is Box.Empty -> onCategoriesFailed(result.cause)
            }
        }
    }

    private fun onCategoriesLoaded(category: Category?) {
        // Picks the child whose id equals savedEventId and exposes that child's children. When
        // there is no match or no category, the state is Content with no categories, not Error.
        val filteredSubCategories = category?.childCategories?.firstOrNull { it.id == savedEventId }?.childCategories
        childCategories.value = UiState.Content(filteredSubCategories.orEmpty())
        getLandingScreenContentInfo()
    }

    // Unlike content failure, this sets the error state but emits no fallback navigation.
    private fun onCategoriesFailed(throwable: Throwable) {
        logger.logError(
            logTag,
            throwable,
            "💥 Failed to fetch sub-categories."
        )
        childCategories.value = UiState.Error(throwable.mapErrorType())
    }

    // Built fresh on each read, so tracking and navigation use the setup name once it is loaded
    // and the saved name before that.
    val currentScreen: FirebaseScreen
        get() = FirebaseScreen.LandingScreen(
            landingScreenSetup?.name ?: activeCategoryName.value
        )

    private fun getProduct(
        carouselId: Int,
        lineNumber: String
    ): Product? {
        return productCarouselViewStateDelegate.getProduct(carouselId, lineNumber)
    }

    // Looks the product up by line number across all carousels and pairs it with a screen event
    // for the carousel it was found in; a null result makes callers return without acting.
    private fun getProductWithAnalytics(lineNumber: String): Pair<Product, ProductAnalyticsInfo>? {
        return productCarouselViewStateDelegate.findProductWithCarouselId(lineNumber)?.let { (product, carouselId) ->
            product to productCarouselViewStateDelegate.buildScreenEvent(carouselId, currentScreen)
        }
    }

    // Title colour falls back from the theme to the default text colour. Background is picked in
    // order: the carousel's own background, then the theme copy mode's background, then the light
    // theme colour. For example, a carousel with no background under a theme with a copy mode gets
    // that copy mode's background.
    private suspend fun updateCarousels(productCarousels: List<ContentProductCarousel>) {
        val theme = landingScreenSetup?.theme
        val titleColor = theme?.titleColor?.toComposeColor() ?: LandingColors.defaultTextColor
        productCarouselViewStateDelegate.updateCarousels(
            productCarousels.map { carousel ->
                ProductCarouselModel(
                    carouselId = carousel.id,
                    title = carousel.title?.let { StringContent.Text(it) },
                    headingStyle = CarouselHeadingStyle.Event.Large(titleColor),
                    config = carousel.config,
                    backgroundColor = carousel.background?.toComposeColor()
                        ?: theme?.copyMode?.toThemeBackground()
                        ?: LandingColors.lightThemeColor,
                    imageUrl = carousel.imageUrl,
                    // A tab picked earlier stays selected across rebuilds.
                    resetSelectedTab = false,
                    showTabs = true,
                    hideProducts = false,
                    primaryColor = theme?.primaryColor,
                    copyMode = theme?.copyMode,
                )
            },
            false
        )
    }

    // Only NetworkException maps to NO_NETWORK; every other throwable, including unknown ones,
    // becomes REQUEST_FAILED.
    private fun Throwable.mapErrorType(): CaldeTiaError {
        return when (this) {
            is NetworkException -> CaldeTiaError.NO_NETWORK
            else -> CaldeTiaError.REQUEST_FAILED
        }
    }

    private fun getImageSetup(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int,
        isOffer: Boolean = false
    ): CategoryImageSetup {
        // isOffer is passed by name so it cannot be taken for the positional true before it.
        return categoryImageSetupProvider.resolveCategoryImage(categoryId, categoryName, width, height, true, isOffer = isOffer)
    }

    // Square request: a size of 120 gives a 120 by 120 image setup.
    fun getCategoryImageSetup(categoryId: String, categoryName: String, size: Int, isOffer: Boolean): CategoryImageSetup {
        return getImageSetup(categoryId, categoryName, size, size, isOffer)
    }

    // Uses the saved event id with the current display name and isOffer false, so the header image
    // follows the setup name once it loads.
    fun getHeaderImageSetup(width: Int, height: Int): CategoryImageSetup {
        return getImageSetup(savedEventId, activeCategoryName.value, width, height)
    }

    fun getContentCardImageUrl(baseUrl: String, width: Int, height: Int): String {
        return contentCardImageUrlProvider.withSize(baseUrl, width, height)
    }

    // Does nothing when the product is not found in the carousel or has no default quantity.
    // Otherwise it steps the default quantity up or down with Quantity's inc or dec and sends it
    // with a screen event for this carousel and no message.
    private fun updateProductQuantity(
        carouselId: Int,
        lineNumber: String,
        index: Int,
        isAddToCart: Boolean
    ) {
        val product = getProduct(carouselId, lineNumber) ?: return
        val currentQuantity = product.defaultQuantity ?: return
        val updatedQuantity = if (isAddToCart) currentQuantity.inc() else currentQuantity.dec()
        updateTrolleyItemQuantity(
            product,
            updatedQuantity,
            productCarouselViewStateDelegate.buildScreenEvent(carouselId, currentScreen),
            index,
            null
        )
    }

    // Adds exactly one increment of the chosen unit of measure, not the product's default
    // quantity.
    fun addProductWithUom(carouselId: Int, lineNumber: String, selectedUom: UnitsOfMeasure, index: Int) {
        val product = getProduct(carouselId, lineNumber) ?: return
        addTrolleyItem(
            product,
            Quantity(selectedUom.increment, selectedUom),
            productCarouselViewStateDelegate.buildScreenEvent(carouselId, currentScreen),
            index
        )
    }

    // Finds the product by line number alone, so the carousel is whichever one
    // findProductWithCarouselId returns, and passes the caller's message through with the new
    // quantity.
    fun onQuantityUpdated(lineNumber: String, quantity: Quantity, message: String, index: Int) {
        val (product, analyticsInfo) = getProductWithAnalytics(lineNumber) ?: return
        updateTrolleyItemQuantity(product, quantity, analyticsInfo, index, message)
    }

    fun getViewState(): StateFlow<LandingScreenViewState> = viewState

    // Any state other than Content, including Error, allows a new attempt, which first resets
    // categories to Loading. A failed setup lookup goes to onSetupFailed.
    fun fetchLandingScreen() {
        if (childCategories.value.isContent) {
            return
        }
        childCategories.value = UiState.Loading()
        viewModelScope.launch {
            getLandingScreenEvent.findCampaignEvent(savedEventId)
                .onSuccess { onSetupLoaded(it) }
                .onFailure { onSetupFailed() }
        }
    }

    // A missing setup or a setup without a location is treated as a setup failure, which shows the
    // error state and navigates to the fallback. Loading is set inside the coroutine, just before
    // the fetch.
    fun getLandingScreenContentInfo() {
        val contentId = landingScreenSetup?.location
        if (contentId != null) {
            viewModelScope.launch {
                merchandisingContent.value = UiState.Loading()
                when (val result = getLandingScreenContent.fetchLandingContent(contentId)) {
                    is Box.Empty -> onContentFailed(result.cause)
                    is Box.Full -> onContentLoaded(result.value)
                }
            }
            return
        }
        onSetupFailed()
    }

    // Sets content to Error so the view state reflects the failure, then asks the screen to leave
    // for the fallback destination.
    private fun onSetupFailed() {
        logger.logError(
            logTag,
            message = "💥 Failed to fetch event setup."
        )
        merchandisingContent.value = UiState.Error(CaldeTiaError.REQUEST_FAILED)
        viewModelScope.launch {
            _viewEvents.emit(LandingNavigation.NavigateToFallback)
        }
    }

    // Updating the name triggers viewState through activeCategoryName; it also reports
    // trackCategoryClick with 0, the saved event id and this name.
    private fun updateCategoryName(categoryId: String) {
        activeCategoryName.value = categoryId
        trackCategoryClick(0, savedEventId, categoryId)
    }

    // Setting Content both feeds contentState and, through the collector in init, rebuilds the
    // carousels.
    private fun onContentLoaded(content: LandingScreenContent) {
        merchandisingContent.value = UiState.Content(content)
    }

    // Same outcome as a setup failure, except the error type comes from mapErrorType, so a network
    // failure shows NO_NETWORK.
    private fun onContentFailed(throwable: Throwable) {
        logger.logError(
            logTag,
            throwable,
            "💥 Failed to fetch content information."
        )
        merchandisingContent.value = UiState.Error(throwable.mapErrorType())
        viewModelScope.launch {
            _viewEvents.emit(LandingNavigation.NavigateToFallback)
        }
    }

    // Only navigates, with the product, requested quantity and index; the trolley is not changed
    // here.
    override fun onQuantityChanged(carouselId: Int, lineNumber: String, quantity: UiQuantity, index: Int) {
        val product = getProduct(carouselId, lineNumber) ?: return
        viewModelScope.launch {
            _viewEvents.emit(LandingNavigation.NavigateToPersonalisedMessage(product, quantity, index))
        }
    }

    // Tracks the click before navigating; the finding method is derived from the current screen
    // and the carousel's selected tab id.
    override fun onPromotionSelected(
        carouselId: Int,
        lineNumber: String,
        productId: String,
        hasPromotion: Boolean,
        promotionDescription: String?,
        index: Int
    ) {
        productCarouselViewStateDelegate.trackProductClick(carouselId, lineNumber, index, currentScreen)
        viewModelScope.launch {
            _viewEvents.emit(
                LandingNavigation.NavigateToProduct(
                    lineNumber,
                    productId,
                    currentScreen,
                    FindingMethod.fromScreen(
                        screen = currentScreen,
                        tabName = productCarouselViewStateDelegate.getTabId(carouselId)
                    ),
                    hasPromotion,
                    promotionDescription,
                    index
                )
            )
        }
    }

    // Records the product as viewed, with its index, carousel and tab, rather than changing the
    // trolley.
    override fun onItemRemoved(carouselId: Int, lineNumber: String, index: Int) {
        val product = getProduct(carouselId, lineNumber) ?: return
        onProductViewed(
            ViewedProduct(
                product,
                index,
                carouselId,
                tabName = productCarouselViewStateDelegate.getTabId(carouselId)
            )
        )
    }

    // Raises the product's default quantity by one step.
    override fun onItemAdded(carouselId: Int, lineNumber: String, index: Int) {
        updateProductQuantity(carouselId, lineNumber, index, true)
    }

    // Lowers the product's default quantity by one step, through the same path as onItemAdded.
    override fun onItemClicked(carouselId: Int, lineNumber: String, index: Int) {
        updateProductQuantity(carouselId, lineNumber, index, false)
    }

    // Tab selection runs in viewModelScope, and the current screen is passed so the delegate can
    // attribute it.
    override fun onTabSelected(carouselId: Int, tab: String) {
        viewModelScope.launch {
            productCarouselViewStateDelegate.selectTab(carouselId, tab, currentScreen)
        }
    }

    // Nothing in the build sends the carousel opened and closed events.
    override fun onBack() = Unit

    // Intentionally a no-op.
    override fun onDismissed() = Unit

    // The flag is forwarded inside the prompt action so the screen can tell a repeat prompt from
    // the first one.
    override fun showBottomSheet(duplicateNotifications: Boolean) {
        viewModelScope.launch {
            _pageEvents.emit(NotificationsPermissionAction.DisplayNotificationsPermissionPrompt(duplicateNotifications))
        }
    }

    // Counts as a not-now choice: it tracks that click and then hides the prompt.
    override fun onLoaded() {
        trackNotNowClick()
        viewModelScope.launch {
            _pageEvents.emit(NotificationsPermissionAction.HidePermissionPrompt)
        }
    }

    fun trackNotNowClick() {
        allowNotificationsEventsDelegate.trackNotNowClick()
    }

    // Re-reads the device setting, so a permission granted in system settings shows once the
    // screen refreshes.
    override fun onRefresh() {
        updateNotificationsEnabled(deviceSettingsManager.areNotificationsEnabled())
    }

    // When notifications are still off after closing, the prompt is shown again with the duplicate
    // flag set instead of recording false.
    override fun onClose() {
        if (deviceSettingsManager.areNotificationsEnabled()) {
            updateNotificationsEnabled(true)
        } else {
            showBottomSheet(true)
        }
    }

    // Keeps the view state and the permission handler in step; both are updated together on every
    // call.
    private fun updateNotificationsEnabled(enabled: Boolean) {
        areNotificationsEnabled.value = enabled
        notificationsPermissionHandler.onPermissionChanged(enabled)
    }

    // Runs the cancel on the IO dispatcher and suspends the caller until it finishes; inside,
    // cancelOrder resolves to the injected use case property, not to this method.
    override suspend fun cancelOrder(orderId: String) {
        withContext(dispatcherProvider.io()) {
            cancelOrder.cancelOrder(orderId)
        }
    }

    // Only asks the screen to show the unit picker; the chosen unit later arrives through
    // addProductWithUom.
    override fun onUnitChanged(carouselId: Int, lineNumber: String, uom: UnitOfMeasure, index: Int) {
        viewModelScope.launch {
            _viewEvents.emit(
                LandingNavigation.DisplayUnitsOfMeasureBottomSheet(carouselId,
                    lineNumber,
                    uom,
                    index)
            )
        }
    }

    // Double dispatch: the event calls back the handler on this view model that matches its own
    // type.
    override fun onPromptEvent(event: PromptEvent) {
        event.dispatch(this)
    }

    override fun onProductCarouselEvent(event: ProductCarouselEvent) {
        event.dispatch(this)
    }

    companion object {
        /**
         * Grace period in milliseconds for the WhileSubscribed sharing of viewState.
         */
        private const val TIMEOUT_MS = 5_000L
    }
}
