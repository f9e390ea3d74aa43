/*
 * Loads one meal deal by the id held in saved state and turns it, together with live favourites,
 * trolley contents and trolley totals, into view state for a screen. fetchTorroZa writes a
 * loading, success or error value into a shared content state, and every change there or in the
 * other four sources flows through update to build a fresh view state. Building a success view
 * state also caches the product list, which the click tracking and conflict lookups read later.
 * Connectivity errors and conflicts found on request go out as one-off events on a separate
 * stream.
 */
package com.alrato.groceries.features.zendaza.experience.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.zendaza.experience.ui.model.TorroZaSuccessState
import com.alrato.groceries.features.zendaza.experience.ui.model.TorroZaViewState
import com.alrato.groceries.features.productcatalogue.shared.ContentState
import com.alrato.groceries.shared.models.product.Price
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.services.favourite.model.entities.FavouritesInfoEntity
import com.alrato.sdk.services.orders.model.entities.ConflictEntity
import com.alrato.sdk.services.orders.model.entities.TrolleyItemEntity
import com.alrato.sdk.shared.exceptions.NetworkException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import zendaza.TorroZa

import productlist.ListElement

import errors.ErrorType

import featuretoggles.FeatureToggleHelper

import toolbar.ToolbarActions
import toolbar.ToolbarActionsAnalyticsDelegate

import conflicts.ConflictUtils

import viewstates.MealDealViewStateMapper

import productsearch.ProductFinder

import mealdealusecases.GetCompleteTorroZa

import eventtracking.AddToFavouritesEventTracker
import eventtracking.ProductClickEventTracker

import connectivity.ErrorState

import conflictmappers.ConflictMapper

import trolleyviewmodels.BaseTrolleyViewModel

import conflictresults.ConflictResult

import viewedproducts.ViewedProduct
import viewedproducts.ViewedProductsHandler
import viewedproducts.ViewedProductsTracking

import results.CacheResult

import dispatchers.DispatcherProvider

import trolleyusecases.GetTrolleyEstimatedItemTotals
import trolleyusecases.RefreshTrolley

import trolleydata.TrolleyRepository

import favourites.FavouriteService

import schedulers.RxSchedulers

import errorhandling.ErrorHandler

import logging.Logger

import network.ConnectivityHandler

import authentication.Authenticator

import listutils.ListUtils

/**
 * Extends the shared trolley view model with the constructor's trolley, favourites, auth and
 * logging dependencies, and hands toolbar and viewed-product callbacks to the injected delegates.
 */
internal class TorroZaFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val viewStateProvider: MealDealViewStateMapper,
    private val getCompleteTorroZa: GetCompleteTorroZa,
    private val dispatcherProvider: DispatcherProvider,
    private val productClickEventTracker: ProductClickEventTracker,
    featureToggleHelper: FeatureToggleHelper,
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
    private val viewedProductsHandlerDelegate: ViewedProductsHandler,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    refreshTrolley: RefreshTrolley,
    authenticator: Authenticator,
    trolleyRepository: TrolleyRepository,
    favouriteService: FavouriteService,
    rxSchedulers: RxSchedulers,
    addToFavouritesEventTracker: AddToFavouritesEventTracker,
    logger: Logger,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler,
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
    connectivityHandler,
),
    ToolbarActions,
    ViewedProductsTracking {

    /**
     * Throws IllegalArgumentException at construction if the saved state has no string under the
     * meal deal key, so the screen must always be opened with that argument.
     */
    private val torroZaId = requireNotNull(savedStateHandle.get<String>(KEY_MEAL_DEAL_ID))

    /**
     * Stays null until update has built a success view state. After that it keeps the last success
     * list even while the content state is Empty or Error, so lookups by line number may still
     * find products from an earlier load.
     */
    private var products: List<Product>? = null

    private val mutableContentState: MutableStateFlow<ContentState<TorroZa>> =
        MutableStateFlow(ContentState.Empty())

    private val mutableSelectedTab: MutableStateFlow<Int?> =
        MutableStateFlow(null)

    /**
     * With no replay or buffer, emit waits until every current collector has taken the value, and
     * a value emitted while nothing is collecting is dropped.
     */
    private val mutableConflictResults = MutableSharedFlow<ConflictResult>()

    /**
     * Combine emits only after all five sources have each produced at least one value, and it then
     * rebuilds the whole view state whenever any one of them changes. WhileSubscribed(5000) keeps
     * these upstreams running for five seconds after the last collector leaves, so a brief
     * resubscription reuses them.
     */
    val viewState: StateFlow<TorroZaViewState> = combine(
        mutableContentState,
        mutableSelectedTab,
        favouriteService.favourites().asFlow(),
        trolleyRepository.trolley().asFlow(),
        getTrolleyEstimatedItemTotals.execute().distinctUntilChanged(),
        ::update,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = viewStateProvider.empty(),
    )

    /**
     * Only Success values get through, so subscribers keep the last success state while a reload
     * passes through Empty or Error.
     */
    val successState: StateFlow<TorroZaSuccessState> = mutableContentState
        .filterIsInstance<ContentState.Success<TorroZa>>()
        .map { contentState -> viewStateProvider.successState(contentState.value) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = viewStateProvider.emptySuccess()
        )

    val conflictResults: SharedFlow<ConflictResult>
        get() = mutableConflictResults

    /**
     * Both toggles are read once when the view model is built, and later toggle changes are not
     * seen until it is recreated.
     */
    val isZendaZaEnabled = featureToggleHelper.isZendaZaEnabled()
    val isSponsoredEnabled = featureToggleHelper.isSponsoredEnabled()

    init {
        // Connectivity errors are forwarded to the UI as conflict results.
        connectivityState().asFlow()
            .filter { it.isError }
            .map { toConflictResult(it) }
            .onEach { mutableConflictResults.emit(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Every call first drops back to Empty, so the screen shows the empty view state while the
     * request runs on the io dispatcher. A later call can overwrite the result of an earlier one.
     */
    fun fetchTorroZa() {
        viewModelScope.launch {
            mutableContentState.update {
                ContentState.Empty()
            }

            val result = withContext(dispatcherProvider.io) {
                getCompleteTorroZa.execute(torroZaId = torroZaId)
            }

            when (result) {
                is CacheResult.Success -> {
                    mutableContentState.update {
                        ContentState.Success(result.value)
                    }
                }

                is CacheResult.Failure -> {
                    logger.error(
                        tag = "TorroZaFragmentViewModel",
                        throwable = result.error,
                        message = "💥 Error fetching Meal Deal.",
                    )
                    // Only NetworkException maps to NO_NETWORK, and every other failure is
                    // reported as REQUEST_FAILED.
                    val errorType = when (result.error) {
                        is NetworkException -> ErrorType.NO_NETWORK
                        else -> ErrorType.REQUEST_FAILED
                    }
                    mutableContentState.update {
                        ContentState.Error(errorType)
                    }
                }
            }
        }
    }

    /**
     * Keeps only product items from the built list and drops every other kind of list element.
     */
    private fun storeProducts(productListElement: List<ListElement>) {
        products = productListElement
            .filterIsInstance<ListElement.Item.ProductItem>()
            .map { it.product }
    }

    /**
     * Returns without tracking if no products are cached yet, if no product matches the line
     * number, or if the product is not sponsored. Errors thrown by the tracker are logged instead
     * of being thrown again.
     */
    fun trackSponsoredProductClick(lineNumber: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            val product = products?.let { ProductFinder.find(it, lineNumber) } ?: return@launch
            
            if (product.isSponsored) {
                runCatching {
                    productClickEventTracker.trackSponsoredClick(product.id!!)
                }.onFailure {
                    logger.error("TorroZaFragmentViewModel", it, "tracking sponsored product click failed")
                }
            }
        }
    }

    /**
     * NETWORK_ERROR becomes NetworkError, and any other error state, such as a timeout-style
     * value, becomes UnknownError.
     */
    private fun toConflictResult(errorState: ErrorState): ConflictResult {
        return if (errorState == ErrorState.NETWORK_ERROR) {
            ConflictResult.NetworkError
        } else {
            ConflictResult.UnknownError
        }
    }

    /**
     * A null tab before the first call is passed through to the view state mapper unchanged.
     */
    fun selectTab(tabId: Int) {
        mutableSelectedTab.update { tabId }
    }

    /**
     * Runs once for each combined emission. The Success branch is the only place that refreshes
     * the cached products, so the cache always matches the most recent success view state.
     */
    private fun update(
        contentState: ContentState<TorroZa>,
        selectedTabId: Int?,
        favouriteData: List<FavouritesInfoEntity>,
        trolleyData: List<TrolleyItemEntity>,
        trolleyValue: Price
    ): TorroZaViewState {
        return when (contentState) {
            is ContentState.Empty -> viewStateProvider.empty()
            is ContentState.Error -> viewStateProvider.error(contentState.errorType)
            is ContentState.Success -> {
                val viewState = viewStateProvider.success(
                    data = contentState.value,
                    selectedTabId = selectedTabId,
                    favouriteData = favouriteData,
                    trolleyData = trolleyData,
                    trolleyValue = trolleyValue,
                    isLoggedIn = isLoggedIn()
                )
                storeProducts(viewState.productListElements)
                viewState
            }
        }
    }

    /**
     * Doubles as the logging tag passed to logger calls elsewhere in this class.
     */
    override fun screenName(): String = "TorroZaFragmentViewModel"

    override fun onCleared() {}

    /**
     * Each of these overrides forwards its call unchanged to the matching delegate.
     */
    override fun onProductViewed(viewedProduct: ViewedProduct?) {
        viewedProductsHandlerDelegate.onProductViewed(viewedProduct = viewedProduct)
    }

    override suspend fun onScreenSearched(screen: FirebaseScreen, searchTerm: String?) {
        viewedProductsHandlerDelegate.onScreenSearched(screen = screen, searchTerm = searchTerm)
    }

    override fun refreshToolbarActions() {
        toolbarActionsAnalyticsDelegate.refreshToolbarActions()
    }

    /**
     * Returns null at the first missing piece: no cached products, no product with that line
     * number, or no conflict list. For a product with line number 123 and two conflicts, the one
     * chosen by ConflictUtils.firstConflict is the one mapped to an entity.
     */
    private fun findConflictEntity(lineNumber: String): ConflictEntity? {
        val cachedProducts = products ?: return null
        val cachedProduct = cachedProducts.find { it.lineNumber == lineNumber } ?: return null
        val rawConflict = cachedProduct.conflicts?.let { ConflictUtils.firstConflict(conflicts = it) }
            ?: return null

        return ConflictMapper.toEntity(conflict = rawConflict)
    }

    /**
     * Runs the lookup on the default dispatcher, then emits Found only when a conflict exists.
     * When nothing is found, collectors receive no event at all.
     */
    fun fetchConflict(lineNumber: String) {
        viewModelScope.launch {
            val conflict = withContext(dispatcherProvider.default) { findConflictEntity(lineNumber) }
            conflict?.let { mutableConflictResults.emit(ConflictResult.Found(it)) }
        }
    }

    /**
     * Sends the product's details to the tracker. The tracker's add_allowed flag is the inverse of
     * isUnavailable. For a product with tags A and B, it sends a tagsCount of 2 and the tags
     * joined by ListUtils. When tags is null, both tag fields are null.
     */
    fun trackProductClick(
        product: Product,
        position: Int,
        screen: FirebaseScreen?,
        findingMethod: String?,
    ) {
        productClickEventTracker.track(
            lineNumber = product.lineNumber,
            position = position,
            screen = screen,
            finding_method = findingMethod,
            price = product.price?.amount,
            product_name = product.name,
            add_allowed = !product.isUnavailable,
            isNew = product.isNew,
            isOwnBrand = product.isOwnBrand,
            null,
            tagsCount = product.tags?.size,
            tags = product.tags?.let { ListUtils.join(list = it) },
        )
    }

    /**
     * Holds the saved-state key that must carry the meal deal id when the screen is opened.
     */
    companion object {
        private const val KEY_MEAL_DEAL_ID = "meal_deal_id"
    }
}
