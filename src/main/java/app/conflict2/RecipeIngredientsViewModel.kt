/*
 * Loads product details for a recipe's ingredients and publishes one screen state. That state
 * combines trolley emptiness, its own UI and loading flags, cached trolley items and favourites
 * through the injected mapper. Each emitted state refreshes the cached `products` list, which
 * add-all, sign-in adds, conflict selection, sponsored-click tracking and conflict mapping all
 * read. Trolley updates addressed to `trolleyIdentifier` become hard conflicts, which are merged
 * with out-of-stock products not yet in the trolley. Those conflicts, error messages and
 * confirmation requests go out as one-off `TrolleyConflictAction` values on `events`.
 */
package app.conflict2

import melbelio.ProductTrolleyViewModel
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductStream
import app.melbelio.ProductImpressionHandler
import app.auth4.AuthClient
import app.conflicts.firstByPriority
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import error.handling.ErrorHandlerImpl
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.ObserveFavourites
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import app.featuretoggle.FeatureToggleHelper
import app.ingredients.navigation.IngredientsViewModel
import recipe.ingredients.RecipeIngredientsViewState
import logging.Logger
import app.extensions2.findByLineNumber
import app.recipes.search.IngredientProductDetailsUseCase
import schedulers.RxSchedulers
import trolley.checkout.TrolleyItemMetadata
import app.trolley.state.TrolleyStateMapper
import trolley.tracking.AddAllItemsSheetTracker
import app.trolley5.TrolleyActionsHandler
import app.trolley.service.TrolleyLoader
import app.service.TrolleyRepository
import app.ingredients.IngredientsContent
import search.list.SearchListItem
import app.button.UiState
import app.formatting.LoadState
import app.caldetia.errors.CaldeTiaError
import analytics.events.view.AddToWishlistEvent
import analytics.events.view.SelectItemTracker
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.shared.models.product.Product
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

/**
 * Trolley and favourites behaviour comes from the `ProductTrolleyViewModel` superclass, and
 * `ViewedProductStream` calls are forwarded to `viewedProductsHandlerDelegate`; `onConfirm`,
 * `onDismiss` and `onEvent` route `ConflictResponse` dispatch back into this instance.
 */
internal class RecipeIngredientsViewModel(
    private val firebaseScreen: FirebaseScreen,
    private val sharedViewModel: IngredientsViewModel,
    private val getRecipeProducts: IngredientProductDetailsUseCase,
    private val viewStateProvider: TrolleyStateMapper,
    private val productClickEventTracker: SelectItemTracker,
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val viewedProductsHandlerDelegate: ProductImpressionHandler,
    private val recipeIngredientsAnalyticsDelegate: AddAllItemsSheetTracker,
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    getAllFavourites: ObserveFavourites,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    rxSchedulers: RxSchedulers,
    refreshTrolley: TrolleyLoader,
    dispatcherProvider: DispatcherProvider,
    trolleyActionsHandler: TrolleyActionsHandler,
    addToFavouritesEventTracker: AddToWishlistEvent,
    logger: Logger,
    errorHandler: ErrorHandlerImpl,
    connectivityHandler: ConnectivityHandler2,
) : ProductTrolleyViewModel(
    authenticator = authenticator,
    trolleyRepository,
    rxSchedulers = rxSchedulers,
    addFavourite = addFavourite,
    removeFavourite = removeFavourite,
    refreshTrolleyUseCase = refreshTrolley,
    trolleyActionsHandler = trolleyActionsHandler,
    addToFavouritesEventTracker = addToFavouritesEventTracker,
    refreshFavourites = refreshFavourites,
    dispatcherProvider = dispatcherProvider,
    logger = logger,
    errorHandler = errorHandler,
    connectivityHandler = connectivityHandler,
),
    ConflictHandler,
    ViewedProductStream by viewedProductsHandlerDelegate {
    companion object {
        private const val TAG = "RecipeIngredientsViewModel"
    }

    // Stays null until `ingredientsState` first emits, and is only refreshed while that flow has a
    // subscriber, because the `onEach` that assigns it runs inside the `WhileSubscribed` sharing.
    private var products: List<Product>? = null
    // Set true by `onLoggedIn` and set back to false by an error message or by a matching trolley
    // update.
    private val loadingState = MutableStateFlow(false)
    // Moves from Loading to Content on a successful fetch or to Error on failure; `fetchData` puts
    // it back to Loading only when the current screen state reports an error.
    private val uiState = MutableStateFlow<UiState<IngredientsContent>>(UiState.Loading())

    // Created with no replay and no buffer, so an action emitted while nobody collects `events` is
    // dropped, and an emit with collectors suspends until each has received it.
    private val eventChannel = MutableSharedFlow<TrolleyConflictAction>()
    // Construction fails with IllegalArgumentException when the saved state has no "source_page"
    // entry.
    val sourcePage = savedStateHandle.get<String>("source_page")
        ?: throw IllegalArgumentException("Required value was null.")

    // Taken from `sharedViewModel.title` and fails construction when that is null; `fetchData`
    // uses its own local `recipeId` from the shared content instead of this property.
    var recipeId: String = sharedViewModel.title?.let(::RecipeId)?.value
        ?: throw IllegalArgumentException("Required value was null.")
        private set

    // `combine` emits nothing until all five sources have emitted once, and after that any single
    // emission remaps the whole state; `fetchData` is handed to the mapper as a callback.
    val ingredientsState: StateFlow<RecipeIngredientsViewState> = combine(
        trolleyRepository.observeIsEmpty(),
        uiState,
        loadingState,
        trolleyRepository.observeTrolleyItems().asFlow(),
        getAllFavourites.observe(),
    ) { isEmpty, uiState, isLoading, cachedTrolleyItems, cachedFavourites ->
        viewStateProvider.map(
            uiState,
            isEmpty,
            isLoading,
            cachedTrolleyItems.orEmpty().filterNotNull(),
            cachedFavourites,
            productQuantities,
            ::fetchData,
        )
    }.onEach { state ->
        updateProducts(state.products)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        viewStateProvider.loadingState(),
    )

    val events: SharedFlow<TrolleyConflictAction> = eventChannel
        .asSharedFlow()

    init {
        // Only error messages are forwarded; each one becomes a cancel or confirm action and also
        // clears the loading flag.
        messages.asFlow()
            .filter { it.isError }
            .map { mapErrorState(it) }
            .onEach { event ->
                eventChannel.emit(event)
                loadingState.update { false }
            }
            .launchIn(viewModelScope)
        // Responses whose tokens lack trolleyIdentifier are ignored.
        observeTrolleyUpdates()
            .onEach { (_, updateResponse) ->
                if (updateResponse.tokens.contains(trolleyIdentifier)) {
                    // Only the hard conflicts tied to this view model's identifier are applied.
                    val recipeConflicts = updateResponse.extractHardConflicts(trolleyIdentifier)
                    applyTrolleyUpdateConflicts(recipeConflicts)
                }
            }
            .launchIn(viewModelScope)
    }

    // NETWORK_ERROR maps to CancelConflicts, and every other error state maps to ConfirmConflicts.
    private fun mapErrorState(errorState: LoadState): TrolleyConflictAction {
        return if (errorState == LoadState.NETWORK_ERROR) {
            TrolleyConflictAction.CancelConflicts
        } else {
            TrolleyConflictAction.ConfirmConflicts
        }
    }

    // Clears loading even when no conflicts result. For example, one update conflict on line "A"
    // plus a product "B" that is not in the trolley and carries two out-of-stock conflicts gives
    // three conflicts, mapped to products A and B. The emit runs in its own coroutine so the
    // trolley-update collector is not suspended while waiting on `events` collectors.
    private suspend fun applyTrolleyUpdateConflicts(trolleyUpdateConflicts: List<CachedConflict>) {
        setLoading(false)
        val allConflicts = trolleyUpdateConflicts + (
                products?.filter {
                    !it.hasQuantity && it.hasOutOfStockConflict
                }?.flatMap { it.conflicts } ?: emptyList()
                )
        if (allConflicts.isNotEmpty()) {
            viewModelScope.launch {
                eventChannel.emit(
                    TrolleyConflictAction.AddToTrolleyConflicts(
                        mapProductsWithConflicts(
                            allConflicts,
                        ),
                    ),
                )
            }
        }
    }

    // Conflicts whose line number matches no cached product are dropped, and so are products with
    // no matching conflict. Within a product, conflicts are sorted ascending by priority with null
    // treated as Int.MAX_VALUE; priorities 3, null, 1 come out as 1, 3, null.
    private fun mapProductsWithConflicts(conflicts: List<CachedConflict>): List<Product> {
        return products
            .orEmpty()
            .mapNotNull { product ->
                val productConflicts = conflicts.filter { it.lineNumber == product.lineNumber }
                if (productConflicts.isNotEmpty()) {
                    product.copy(
                        conflicts = productConflicts.sortedBy { it.priority ?: Int.MAX_VALUE },
                    )
                } else {
                    null
                }
            }
    }

    private fun setLoading(isLoading: Boolean) {
        loadingState.update { isLoading }
    }

    // Only `ProductItem.Content` entries survive, so any other list item type never reaches
    // `products`.
    private fun updateProducts(items: List<SearchListItem>) {
        products = items
            .filterIsInstance<SearchListItem.ProductItem.Content>()
            .map { it.product }
    }

    // The error type depends on connectivity at the moment of failure: REQUEST_FAILED when still
    // connected, NO_NETWORK otherwise.
    private fun onFetchError(cause: Throwable) {
        logger.logError(logTag, cause, "\uD83D\uDCA5 Error fetching ingredients data.")
        val errorType = if (connectivityHandler.isConnected()) {
            CaldeTiaError.REQUEST_FAILED
        } else {
            CaldeTiaError.NO_NETWORK
        }
        uiState.update { UiState.Error(errorType = errorType) }
    }

    // Requires `sharedViewModel.currentContent` and throws without it. Writing the combined
    // content back to the shared view model lets a later `fetchData` read it from
    // `currentContent`.
    private fun onIngredientsFetched(ingredientsProducts: List<BatchProductDetail>) {
        val ingredientsData = sharedViewModel.currentContent?.ingredientsData
            ?: throw IllegalArgumentException("Required value was null.")
        logger.logDebug(logTag, message = "Ingredients data fetched successfully.")
        val content = IngredientsContent(ingredientsData, ingredientsProducts)
        sharedViewModel.setContent(content)
        uiState.update { UiState.Content(content) }
    }

    // Runs on the IO dispatcher. It skips products already in the trolley and those with an
    // out-of-stock conflict, and steps each remaining product's quantity up once with `inc()`,
    // starting from `defaultQuantity` when present and `trolleyQuantity` otherwise.
    override fun onLoggedIn() {
        setLoading(isLoading = true)
        viewModelScope.launch(dispatcherProvider.io()) {
            val productsToAdd = products
                .orEmpty()
                .filter { !it.hasQuantity && !it.hasOutOfStockConflict }
                .map { it.copy(trolleyQuantity = it.defaultQuantity?.inc() ?: it.trolleyQuantity.inc()) }
            // Reports whether any not-yet-added product was held back for being out of stock, so
            // the superclass knows conflicts already exist; it is false when `products` is null.
            val productsOutOfStock = products?.any { !it.hasQuantity && it.hasOutOfStockConflict } ?: false
            val cachedTrolleyItemMetadata = TrolleyItemMetadata(
                screen = firebaseScreen,
                findingMethod = FindingMethod.fromScreen(screen = firebaseScreen, sourcePage = sourcePage),
            )
            addProductsToTrolley(
                products = productsToAdd,
                metadata = cachedTrolleyItemMetadata,
                hasPreExistingConflicts = productsOutOfStock,
            )
        }
    }

    // Confirming the add-all dialog adds the products as a sign-in does; dismissing it is tracked as a cancel.
    override fun onConfirm() = onLoggedIn()

    override fun onDismiss() = trackBackClicked()

    // With 5 cached products of which 2 already have a quantity, this emits
    // DisplayIngredientsConfirmation(false, 5); the count always covers every cached product,
    // including those already in the trolley.
    fun onAddAllClicked() {
        viewModelScope.launch {
            val allProducts = products ?: emptyList()
            val hasProductsInTrolley = allProducts.count { it.hasQuantity } > 0
            eventChannel.emit(
                TrolleyConflictAction.DisplayIngredientsConfirmation(!hasProductsInTrolley, allProducts.size),
            )
        }
    }

    override val logTag: String
        get() = TAG

    // Whatever finding method the caller supplies is replaced with one derived from
    // `firebaseScreen` and `sourcePage`; every other argument passes through unchanged.
    override fun updateTrolleyItemQuantity(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
        personalisedMessage: String?,
    ) {
        super.updateTrolleyItemQuantity(
            product = product,
            quantity = quantity,
            metadata = metadata.copy(
                findingMethod = FindingMethod.fromScreen(
                    firebaseScreen,
                    sourcePage = sourcePage,
                ),
            ),
            index = index,
            personalisedMessage = personalisedMessage,
        )
    }

    // The event picks the handler callback itself by calling back into this view model.
    fun onEvent(event: ConflictResponse) {
        logger.logVerbose(TAG, message = "onEvent: Received $event")
        event.dispatch(handler = this)
    }

    // Requires `sharedViewModel.currentContent` and throws inside the coroutine without it. When
    // the shared content already holds products they are reused without a network call; otherwise
    // the use case result feeds `onIngredientsFetched` or `onFetchError`.
    fun fetchData() {
        viewModelScope.launch {
            val recipeIngredientsData = sharedViewModel.currentContent
                ?: throw IllegalArgumentException("Required value was null.")
            if (ingredientsState.value.hasError) {
                uiState.update { UiState.Loading() }
            }
            val recipeId = recipeIngredientsData.ingredientsData.recipeId.value
            val ingredients = recipeIngredientsData.ingredientsData.ingredients
            // Conditional fetch data, we do not refetch if we already have it.
            if (recipeIngredientsData.hasProducts) {
                onIngredientsFetched(recipeIngredientsData.products)
            } else {
                getRecipeProducts.getIngredientProductDetails(recipeId, ingredients)
                    .onSuccess(::onIngredientsFetched)
                    .onFailure(::onFetchError)
            }
        }
    }

    // These four methods forward to tracker methods with different names: shown maps to
    // trackAddAll, add-all to trackYes, back to trackCancel and dismissed to trackOk.
    fun trackIngredientsShown() {
        recipeIngredientsAnalyticsDelegate.trackAddAll()
    }

    fun trackAddAllClicked() {
        recipeIngredientsAnalyticsDelegate.trackYes()
    }

    fun trackBackClicked() {
        recipeIngredientsAnalyticsDelegate.trackCancel()
    }

    fun trackDismissed() {
        recipeIngredientsAnalyticsDelegate.trackOk()
    }

    // Does nothing when `products` is null or has no product with this line number. A null
    // `sponsorshipId` on a sponsored product throws inside the try and is logged together with any
    // tracker failure.
    fun onSponsoredProductClicked(lineNumber: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val product = products?.findByLineNumber(lineNumber) ?: return@launch
            if (product.sponsored) {
                try {
                    productClickEventTracker.trackSponsoredClick(product.sponsorshipId!!)
                } catch (e: Exception) {
                    logger.logError(TAG, e, "tracking sponsored product click failed")
                }
            }
        }
    }

    // The lookup runs on the default dispatcher, and the conflict is picked with
    // `firstByPriority`. Nothing is emitted when the line number matches no product or that
    // product has no conflicts.
    fun onConflictSelected(lineNumber: String) {
        viewModelScope.launch {
            val conflict = withContext(dispatcherProvider.defaultDispatcher()) {
                products
                    ?.firstOrNull { it.lineNumber == lineNumber }
                    ?.conflicts
                    ?.firstByPriority()
            } ?: return@launch
            eventChannel.emit(TrolleyConflictAction.ConflictTriggerAction(conflict))
        }
    }

    fun trackProductClick(
        product: Product,
        position: Int,
        screen: FirebaseScreen?,
        findingMethod: String?,
    ) {
        // Availability is the inverse of the out-of-stock conflict flag, the search term is always
        // null, and tag names are joined with the default ", " separator.
        productClickEventTracker.trackSelectItem(
            lineNumber = product.lineNumber,
            position = position,
            screenName = screen,
            findingMethod = findingMethod,
            price = product.price?.amount,
            promotionDescription = product.promotionText,
            isAvailable = !product.hasOutOfStockConflict,
            isFavourite = product.isFavourite,
            isSponsored = product.sponsored,
            searchTerm = null,
            numberOfTags = product.tagNames?.size,
            tagNames = product.tagNames?.joinToString(),
        )
    }

    // Callers supply only the screen, the shared view model and the saved state; every other
    // constructor dependency has to come from the implementing side.
    interface Factory {
        fun create(
            firebaseScreen: FirebaseScreen,
            sharedViewModel: IngredientsViewModel,
            savedStateHandle: SavedStateHandle,
        ): RecipeIngredientsViewModel
    }
}
