/*
 * Shows the products of one order so the user can add them back to the trolley, and reports
 * conflicts that come back from the trolley. Order products, trolley entities and favourites are
 * merged by the mapper into a single view state. The order products are reloaded each time the
 * booked slot changes. Load states and trolley updates are turned into one-off actions on a
 * separate stream. `addAllToTrolley` records a unit count that `emitConflictState` later reads, so
 * the count is only meaningful once add-all has run.
 */
package app.conflicts

import app.melbelio.ViewedProductStream
import app.hilt.sytelor.OffersView
import sytelor.actions.AddAllItemsAction
import sytelor.actions.ContinueAction
import sytelor.actions.DismissAction
import sytelor.actions.ReloadAction
import sytelor.actions.RetryAction
import sytelor.actions.ShopAction
import sytelor.actions.SyteLorMapper
import sytelor.actions.SyteLorViewState
import sytelor.actions.ShowSummaryAction
import sytelor.actions.ShowConflictsInfoAction
import sytelor.actions.CancelAction
import app.formatting.LoadState
import melbelio.ProductTrolleyViewModel
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductCategoryKey
import app.trolley.content.CountItem
import app.trolley.content.ProductItem
import app.trolley.service.TrolleyLoader
import app.orders4.OrderProductsLoader
import app.slot.booking.GetBookedSlot
import app.auth4.AuthClient
import app.trolley5.TrolleyActionsHandler
import app.service.TrolleyRepository
import app.featuretoggle.FeatureToggleHelper
import app.connectivity.ConnectivityHandler2
import analytics.events.view.ViewSimilarEvent
import analytics.events.view.AddToWishlistEvent
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.ObserveFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import favourites.usecase.RefreshFavourites
import error.handling.ErrorHandlerImpl
import logging.Logger
import trolley.checkout.TrolleyItemMetadata
import product.values.EventTrigger
import app.extensions2.countUnits
import app.extensions2.getUnresolvedConflicts
import app.extensions2.groupConflictsByProduct
import schedulers.RxSchedulers
import app.dispatch.DispatcherProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow

@HiltViewModel(assistedFactory = SyteLorViewModel.ViewModelFactory::class)
class SyteLorViewModel @AssistedInject constructor(
    @Assisted private val orderId: String,
    @Assisted private val firebaseScreen: FirebaseScreen,
    private val getOrderProducts: OrderProductsLoader,
    private val uiTransformer: SyteLorMapper,
    private val viewSimilarClickEventTracker: ViewSimilarEvent,
    featureToggleHelper: FeatureToggleHelper,
    getBookedSlot: GetBookedSlot,
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    getAllFavourites: ObserveFavourites,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    refreshTrolley: TrolleyLoader,
    schedulerProvider: RxSchedulers,
    dispatcherProvider: DispatcherProvider,
    trolleyActionsHandler: TrolleyActionsHandler,
    addToFavouritesEventTracker: AddToWishlistEvent,
    private val viewedProductsHandlerDelegate: ViewedProductStream,
    logger: Logger,
    errorHandler: ErrorHandlerImpl,
    connectivityHandler: ConnectivityHandler2,
) : ProductTrolleyViewModel(
    authenticator,
    trolleyRepository,
    schedulerProvider,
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
), OffersView, ViewedProductStream by viewedProductsHandlerDelegate {

    /**
     * Set to the view state's unit count when add-all starts; conflicts from the following trolley
     * update are subtracted from it, so 5 units with 2 conflicts report 3 added.
     */
    private var addedItemCount = 0

    /**
     * Has no replay, so the combined view state is only built once a product list has been emitted
     * here.
     */
    private val orderProductsFlow = MutableSharedFlow<List<OrderProduct>>()
    /**
     * Repeated identical slots are dropped so they don't trigger another order reload.
     */
    private val slotInfoFlow = getBookedSlot.observeBookedSlot().distinctUntilChanged()

    /**
     * Holds placeholder rows until the first combined state replaces them.
     */
    private val uiStateFlow: MutableStateFlow<SyteLorViewState> = MutableStateFlow(
        SyteLorViewState(
            categories = createInitialItems(),
        )
    )
    /**
     * With no replay and no subscribers, an emitted action is dropped rather than buffered.
     */
    private val eventFlow = MutableSharedFlow<ShopAction>()

    /**
     * Read once at construction; later toggle changes are not picked up.
     */
    private val featureEnabled = featureToggleHelper.isBottomNavigationEnabled

    init {
        // Nothing is emitted until each of the three sources has emitted once; after that, any
        // source rebuilds the whole state. A null trolley becomes empty and null entries are
        // removed.
        combine(
            orderProductsFlow.distinctUntilChanged(),
            trolleyRepository.observeTrolleyItemEntities().distinctUntilChanged(),
            getAllFavourites.observe(),
        ) { orderProducts, trolley, favourites ->
            uiTransformer.buildViewState(
                orderProducts,
                trolley.orEmpty().filterNotNull(),
                favourites,
            )
        }
            .onEach { state ->
                uiStateFlow.value = state
            }
            .launchIn(viewModelScope)

        // Only updates whose tokens include this trolley's identifier are handled, and only their
        // hard conflicts are passed on.
        observeTrolleyUpdates().onEach { (_, trolleyUpdate) ->
            if (trolleyUpdate.tokens.contains(trolleyIdentifier)) {
                val trolleyUpdateConflicts = trolleyUpdate.extractHardConflicts(trolleyIdentifier)
                emitConflictState(trolleyUpdateConflicts)
            }
        }.launchIn(viewModelScope)

        // Maps each non-null load state to an action, or to null when no action is needed.
        messages.asFlow().filterNotNull().onEach {
            when (it) {
                LoadState.LOADING,
                LoadState.HAS_CONTENT,
                LoadState.LOAD_MORE,
                -> null

                // Failures and empty or missing results all offer a retry.
                LoadState.GENERIC_ERROR,
                LoadState.DEEP_LINK_ERROR,
                LoadState.EMPTY,
                LoadState.NOT_FOUND,
                LoadState.REQUEST_FAILED,
                -> RetryAction
                LoadState.NETWORK_ERROR -> CancelAction
                LoadState.SSL_HANDSHAKE_ERROR -> ReloadAction
            }?.let { updateState ->
                eventFlow.emit(updateState)
            }
        }.launchIn(viewModelScope)

        // Reloads the order's products every time the booked slot emits.
        viewModelScope.launch(createExceptionHandler()) {
            // Each slot emission awaits a full load before the next one is collected. An exception
            // ends this loop and is passed to the handler below.
            flow {
                slotInfoFlow.collect {
                    emit(getOrderProducts.getOrderProducts(orderId))
                }
            }.collect {
                orderProductsFlow.emit(it)
            }
        }
    }

    private fun createExceptionHandler() = RefreshAddressesExceptionHandler(this)

    /**
     * Combines conflicts from the update with those still unresolved in the current state, so
     * earlier conflicts are shown again.
     */
    private suspend fun emitConflictState(trolleyUpdateConflicts: List<CachedConflict>) {
        val unresolvedConflicts =
            trolleyUpdateConflicts + this.uiStateFlow.value.getUnresolvedConflicts()
        val action = if (unresolvedConflicts.isNotEmpty()) {
            // Conflicted entries are counted as not added, one per conflict.
            val addedCount = addedItemCount - trolleyUpdateConflicts.size
            ShowConflictsInfoAction(
                ConflictedProductsInformation(
                    addedCount,
                    uiStateFlow.value.groupConflictsByProduct(unresolvedConflicts),
                ),
            )
        } else {
            // Emitted only when neither the update nor the current state has any conflicts.
            ContinueAction
        }
        eventFlow.emit(action)
    }

    /**
     * One count row, one category row and three product rows shown while loading.
     */
    private fun createInitialItems(): List<IdentifiedItem> = listOf(
        CountItem.EmptyCount.EMPTY,
        ProductCategoryKey.EmptyContent.EMPTY,
        ProductItem.EmptyProduct.EMPTY,
        ProductItem.EmptyProduct.EMPTY,
        ProductItem.EmptyProduct.EMPTY,
    )

    /**
     * `first` throws if no product row in the current state has this line number.
     */
    private fun findProductByLineNumber(lineNumber: String): OrderProduct =
        uiStateFlow.value
            .categories
            .filterIsInstance<ProductItem.ProductContent>()
            .first { it.product.product.lineNumber == lineNumber }
            .product

    @AssistedFactory
    interface ViewModelFactory {
        /**
         * Supplies the two assisted values; all other dependencies are injected.
         */
        fun create(orderId: String, firebaseScreen: FirebaseScreen): SyteLorViewModel
    }

    /**
     * Logs the failure, then posts the classified load state to `messages`, where the observer in
     * init turns it into an action. Unclassified errors only get logged.
     */
    class RefreshAddressesExceptionHandler(private val viewModel: SyteLorViewModel) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.logger.logError(
                TAG,
                exception,
                "\uD83D\uDCA5 Refresh addresses failed \uD83D\uDCA5",
            )
            viewModel.errorHandler.classify(exception)
                ?.let {
                    viewModel.messages.value = it
                }
        }
    }

    override val isFeatureEnabled: Boolean
        get() = featureEnabled

    override val logTag: String
        get() = "SyteLorViewModel"

    override val actions: MutableSharedFlow<ShopAction>
        get() = eventFlow

    override val viewState: MutableStateFlow<SyteLorViewState>
        get() = uiStateFlow

    /**
     * The placeholder rows count, so this is true before any order data arrives.
     */
    override val hasItems: Boolean
        get() = viewState.value.categories.isNotEmpty()

    override fun onViewSimilarClicked() {
        viewSimilarClickEventTracker.track()
    }

    /**
     * Adds every available product whose row has no quantity, each at its ordered quantity.
     * `hasUnselectedProducts` is passed along when an available row already has a quantity.
     */
    override fun addAllToTrolley() {
        val state = viewState.value
        val products = state.categories
            .filterIsInstance<ProductItem.ProductContent>()
            .filter { it.product.isAvailable && !it.hasQuantity }
            .map { it.product }
            .map {
                // A product ordered with quantity 3 is added with a default quantity of 3.
                it.product.copy(defaultQuantity = it.orderQuantity)
            }
        val hasUnselectedProducts = state.categories.filterIsInstance<ProductItem.ProductContent>()
            .any { it.product.isAvailable && it.hasQuantity }
        val metaData = TrolleyItemMetadata(
            screen = firebaseScreen,
            findingMethod = FindingMethod.fromScreen(firebaseScreen),
            trigger = EventTrigger.addAll,
        )
        viewModelScope.launch {
            try {
                // The unit count is recorded before the add call, so it is in place when the
                // trolley update's conflicts arrive.
                actions.emit(ShowSummaryAction)
                addedItemCount = state.countUnits()
                addProductsToTrolley(products, metaData, hasUnselectedProducts)
            } catch (e: Exception) {
                logger.logError(TAG, e, "\uD83D\uDCA5 Error adding items to trolley")
            }
        }
    }

    override fun updateTrolleyItemQuantity(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
        personalisedMessage: String?,
    ) {
        // Throws if the product is not among the current product rows.
        val relatedOrderEntry = findProductByLineNumber(product.lineNumber)
        // Entries whose quantity can't be edited keep the quantity from the original order.
        super.updateTrolleyItemQuantity(
            product = product,
            quantity = if (!relatedOrderEntry.product.allowsQuantityChange) relatedOrderEntry.orderQuantity else quantity,
            metadata = metadata,
            index = index,
            personalisedMessage = personalisedMessage,
        )
    }

    /**
     * If the trolley has items, the screen is dismissed. Otherwise, when the order has units, the
     * user is offered to add them all with that count. With neither, nothing happens.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            val state = uiStateFlow.value
            val countUnits: Int = state.countUnits()
            when {
                state.hasItemsInTrolley -> actions.emit(DismissAction)
                countUnits > 0 -> actions.emit(AddAllItemsAction(countUnits))
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "SyteLorViewModel"
    }
}
