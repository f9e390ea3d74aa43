/*
 * Builds the conflict screen's state and reports conflicting products. Trolley item entities and
 * favourites are combined with the conflicted-products argument from saved state, and the mapper
 * turns them into a view state. That state is published to summary, and each product-content entry
 * in it is reported as a failed add. Errors in that flow are classified and written to the
 * inherited messages, and a second collector turns message load states into one-shot actions on
 * items. Both collectors start in init and run in viewModelScope.
 */
package app.conflicts

import melbelio.ProductTrolleyViewModel
import analytics.events.view.AddToWishlistEvent
import analytics.events.view.ViewSimilarEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.formatting.LoadState
import app.hilt.sytelor.ConflictsViewModel
import app.service.TrolleyRepository
import app.sytelor.AddAllConflictsAction
import app.sytelor.DismissConflictsAction
import app.sytelor.SyteLorAction
import app.sytelor.SyteLorConflictsViewState
import app.sytelor.ShowConflictsAction
import app.slot2.AddProductFailureReporter
import app.trolley.content.ProductItem
import app.trolley.service.TrolleyLoader
import app.trolley5.TrolleyActionsHandler
import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.sdk.domain.core.product.LineNumber
import error.handling.ErrorHandlerImpl
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.ObserveFavourites
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import logging.Logger
import sytelor.actions.SyteLorMapper
import schedulers.RxSchedulers

class SyteLorConflictsViewModel(
    savedStateHandle: SavedStateHandle,
    private val uiTransformer: SyteLorMapper,
    private val failedToAddProduct: AddProductFailureReporter,
    private val viewSimilarClickEventTracker: ViewSimilarEvent,
    featureToggleHelper: FeatureToggleHelper,
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    getAllFavourites: ObserveFavourites,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    refreshTrolley: TrolleyLoader,
    rxSchedulers: RxSchedulers,
    dispatcherProvider: DispatcherProvider,
    trolleyActionsHandler: TrolleyActionsHandler,
    addToFavouritesEventTracker: AddToWishlistEvent,
    logger: Logger,
    errorHandler: ErrorHandlerImpl,
    connectivityHandler: ConnectivityHandler2,
): ProductTrolleyViewModel(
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
    ConflictsViewModel {

    override val logTag = "SyteLorConflictsViewModel"
    /**
     * Read once at construction, so later changes to the toggle are not reflected in this value.
     */
    override val isEmpty: Boolean = featureToggleHelper.isBottomNavigationEnabled
    /**
     * Has no replay, so an action emitted while nothing is collecting is lost.
     */
    override val items = MutableSharedFlow<SyteLorAction>()
    /**
     * Holds the default view state until the combined flow first emits.
     */
    override val summary = MutableStateFlow(SyteLorConflictsViewState())
    /**
     * Recomputed on every read from the current summary, so it turns true as soon as a mapped
     * state has categories.
     */
    override val isSubmitting: Boolean
        get() = summary.value.categories.isNotEmpty()

    init {
        // distinctUntilChanged drops repeated identical trolley lists, but combine still re-runs
        // the mapping whenever favourites emit.
        trolleyRepository.observeTrolleyItemEntities()
            .distinctUntilChanged()
            .combine(getAllFavourites.observe()) { trolley, favourites ->
                val conflictedProductsInformation = savedStateHandle.get<ConflictedProductsInformation>(
                    "CONFLICTED_PRODUCTS_INFO_ARG")
                val productConflicts = conflictedProductsInformation?.productsWithConflicts ?: emptyMap()
                // The trolley list and its elements may be null, so it is turned into a non-null
                // list without null entries before mapping.
                uiTransformer.buildProductResults(productConflicts, trolley.orEmpty().filterNotNull(), favourites)
            }.onEach { onViewState(it) }
            .catch { emitError(it) }
            .launchIn(viewModelScope)

        // Nulls are filtered first, so only real load states reach the when below.
        messages.asFlow()
            .filterNotNull()
            .mapNotNull { loadState ->
                when (loadState) {
                    // These five failure states all map to the same show action.
                    LoadState.GENERIC_ERROR,
                    LoadState.DEEP_LINK_ERROR,
                    LoadState.EMPTY,
                    LoadState.NOT_FOUND,
                    LoadState.REQUEST_FAILED -> ShowConflictsAction
                    LoadState.SSL_HANDSHAKE_ERROR -> DismissConflictsAction
                    LoadState.NETWORK_ERROR -> AddAllConflictsAction
                    // Returning null makes mapNotNull drop these states, so loading and content
                    // states emit no action.
                    LoadState.LOADING,
                    LoadState.HAS_CONTENT,
                    LoadState.LOAD_MORE -> null
                }
            }.onEach { items.emit(it) }
            .launchIn(viewModelScope)
    }

    private fun emitError(exc: Throwable) {
        val messageType = errorHandler.classify(exc)
        // If the handler returns null for the throwable, messages keeps its previous value and
        // nothing is emitted.
        messageType?.let { messages.value = it }
    }

    /**
     * Only records the view-similar analytics event; no navigation happens here.
     */
    override fun showCheckout() {
        viewSimilarClickEventTracker.track()
    }

    private fun onViewState(viewState: SyteLorConflictsViewState) {
        // Summary is updated before reporting, so observers see the new state even if a report
        // call throws.
        summary.value = viewState
        val products = viewState.categories
            .filterIsInstance<ProductItem.ProductContent>()
            .map { it.product }
        // Runs on every new state, so a product that stays in conflict is reported again each time
        // the trolley or favourites change.
        notifyFailedProducts(products)
    }

    private fun notifyFailedProducts(products: List<OrderProduct>) {
        // Each report pairs the SKU with the product's trolley quantity and its order quantity.
        products.forEach { orderedProduct ->
            failedToAddProduct.reportAddFailure(
                orderedProduct.sku,
                orderedProduct.trolleyQuantity,
                orderedProduct.orderQuantity)
        }
    }

    companion object
}
