/*
 * Builds the conflicts screen state by joining the conflict map from saved state with live trolley
 * items and favourites. Each joined emission goes through ConflictsUiTransformer, replaces uiState
 * and logs a failed-to-add event for every product row. A failure in that stream is mapped to a
 * ContentState by the error handler. A second collector watches that ContentState and turns error
 * states into one-off ConflictsEvent emissions.
 */
package com.alrato.groceries.features.sytelor.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cb0.RefreshTrolley
import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.search.model.Conflict
import f40.SyteLorConflictsViewModelContract
import g40.ConflictsRow
import g40.ProductConflicts
import h40.ConflictsUiTransformer
import i40.ConflictsEvent
import i40.ConflictsUiState
import i40.GenericErrorEvent
import i40.NetworkErrorEvent
import i40.SslHandshakeErrorEvent
import k60.FailedToAddProductTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mo0.TrolleyRepository
import r70.ErrorHandler
import rp0.RxSchedulers
import sy.AddToFavouritesEventTracker
import sy.ViewSimilarClickEventTracker
import t80.ContentState
import u80.BaseViewModel
import ap0.DispatcherProvider
import qb0.Logger
import ul0.FavouriteService
import app.connectivity.ConnectivityHandler
import yj0.Authenticator

internal class SyteLorConflictsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val uiTransformer: ConflictsUiTransformer,
    private val failedToAddProduct: FailedToAddProductTracker,
    private val viewSimilarClickEventTracker: ViewSimilarClickEventTracker,
    authenticator: Authenticator,
    refreshTrolley: RefreshTrolley,
    trolleyRepository: TrolleyRepository,
    favouriteService: FavouriteService,
    rxSchedulers: RxSchedulers,
    dispatcherProvider: DispatcherProvider,
    addToFavouritesEventTracker: AddToFavouritesEventTracker,
    logger: Logger,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler,
) : BaseViewModel(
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
    SyteLorConflictsViewModelContract {

    override val screenName: String
        get() = "SyteLorConflictsViewModel"

    override val uiState = MutableStateFlow(ConflictsUiState())

    /**
     * A shared flow with no replay, so an event emitted while nothing is collecting is not
     * delivered later.
     */
    override val events = MutableSharedFlow<ConflictsEvent>()

    init {
        // Combine emits only after both sources have emitted at least once. The conflict map is
        // re-read from saved state on every emission.
        combine(
            trolleyRepository.observeTrolleyItems().distinctUntilChanged(),
            favouriteService.observeFavourites().distinctUntilChanged(),
        ) { trolley, favourites ->
            uiTransformer.transform(conflictsByProduct, trolley, favourites)
        }.onEach {
            uiState.value = it
        }.onEach { uiState ->
            for (conflict in uiState.conflicts.selectConflictedItems()) {
                with(conflict.product) {
                    failedToAddProduct.track(
                        lineNumber = LineNumber.from(lineNumber),
                        productName = name,
                        productType = type,
                    )
                }
            }
        }.catch {
            // After catch handles an upstream error this collection ends, and uiState stops
            // updating.
            handleError(it)
        }.launchIn(viewModelScope)
        // filterNotNull skips the empty initial content value. Each non-null state maps to at most
        // one event.
        getContentState().asFlow().filterNotNull().onEach { state ->
            when (state) {
                // These five states all show the same generic error event.
                ContentState.GENERIC_ERROR,
                ContentState.DEEP_LINK_ERROR,
                ContentState.EMPTY,
                ContentState.NOT_FOUND,
                ContentState.REQUEST_FAILED,
                -> events.emit(GenericErrorEvent)

                ContentState.NETWORK_ERROR -> events.emit(NetworkErrorEvent)
                ContentState.SSL_HANDSHAKE_ERROR -> events.emit(SslHandshakeErrorEvent)
                // Loading and content states produce no event.
                ContentState.LOADING,
                ContentState.HAS_CONTENT,
                ContentState.LOAD_MORE,
                -> {
                    // noop
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun clearTracking() {
        viewSimilarClickEventTracker.clear()
    }

    /**
     * Reads the latest emitted state, so it returns false before the first combined emission
     * arrives.
     */
    override fun hasConflicts(): Boolean = uiState.value.conflicts.isNotEmpty()

    override fun onStart() {
        // no-op
    }

    private fun handleError(throwable: Throwable) {
        // A null mapping leaves the content state unchanged. A non-null one is picked up by the
        // collector in init, which emits the matching event.
        getErrorHandler().toContentState(throwable)
            ?.also {
                getContentState().value = it
            }
    }

    /**
     * Keeps only product rows and drops any other row kind before tracking.
     */
    private fun List<ConflictsRow>.selectConflictedItems(): List<ProductConflicts.Product> = filterIsInstance<ProductConflicts.Product>()

    private val conflictsByProduct: Map<OrderProduct, List<Conflict>>
        get() {
            // Uses the same key under which the activity bundles the conflicts information. A
            // missing value yields an empty map rather than an exception.
            val args = savedStateHandle.get<ConflictedProductsInformation>("CONFLICTED_PRODUCTS_INFO_ARG")
            if (args == null) {
                return emptyMap()
            } else {
                return args.conflicts
            }
        }

    companion object
}
