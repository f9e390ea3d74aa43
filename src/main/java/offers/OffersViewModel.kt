/*
 * Drives the offers screen by keeping the load state (loading, content or error) in one flow and
 * combining it with the trolley price flow through the state mapper. On resume it reuses offers
 * kept in the saved state handle, or fetches them for the booked slot on the IO dispatcher. Each
 * successful load is written back to the saved state handle, so a later resume can skip the fetch.
 * Search, image and analytics calls are passed straight to their collaborators.
 */
package offers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.image.CategoryImageParams
import app.category.image.CategoryImageResolver
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.shared.exceptions.NetworkException
import app.dispatch.DispatcherProvider
import app.caldetia.errors.CaldeTiaError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.cache.mapping.cachedToPrice
import offersearch.BookedSlotOffers
import app.offers3.FirebaseOffersMenuTracker
import app.offers3.OffersMenuTracker
import app.offers.state.OffersScreenState
import app.offers.state.OffersStateMapper
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingGoToListener
import app.analytics.events4.SearchBarClickedEvent
import app.trolley.prices.TrolleyPriceSource
import app.button.UiState

/**
 * The trolley price source is not kept as a field; it is used only to build the price flow.
 */
internal class OffersViewModel(
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val savedStateHandle: SavedStateHandle,
    private val screenStateProvider: OffersStateMapper,
    private val fetchOfferTypes: BookedSlotOffers,
    private val dispatcherProvider: DispatcherProvider,
    private val categoryImageProvider: CategoryImageResolver,
    private val searchBarClickedEventTracker: SearchBarClickedEvent,
    private val logger: Logger,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
    private val offersMenuAnalyticsDelegate: FirebaseOffersMenuTracker,
) : ViewModel(),
    OffersViewModelActions,
    OnboardingGoToListener,
    OffersMenuTracker {
    /**
     * Only this class writes to this flow, and every load step ends in Loading, Content or Error
     * here.
     */
    private val stateFlow = MutableStateFlow<UiState<OffersData>>(UiState.Loading())
    /**
     * Repeated identical prices are dropped before conversion, so an unchanged trolley neither
     * reconverts nor re-renders.
     */
    private val priceFlow = getTrolleyEstimatedItemTotals
        .priceFlow()
        .distinctUntilChanged()
        .map { cachedPrice -> cachedPrice.cachedToPrice() }

    /**
     * Combine waits until both flows have emitted once, so until then the mapper's empty state is
     * shown. The upstream is kept for 5000 ms after the last collector leaves, which lets a short
     * gap such as a rotation reuse it.
     */
    override val state: StateFlow<OffersScreenState> = stateFlow
        .combine(priceFlow) { data, price ->
            screenStateProvider.toViewState(
                screenContent = data,
                trolleyValue = price,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = screenStateProvider.emptyState(),
        )

    private fun loadCachedOffers() {
        // Saved data is used only if it has items; a missing or empty entry falls through to a
        // fetch. The let returns Unit, which is non-null, so the fetch runs only when the chain
        // yields null.
        savedStateHandle.get<OffersData>(OFFERS_DATA_KEY)?.takeIf { it.hasAnyItems() }?.let {
            publishOffersToFlow(
                offerTypes = it.getOfferTypeItems(),
                categories = it.getCategoryItems(),
            )
        } ?: loadOfferTypes()
    }

    private fun publishOffersToFlow(
        offerTypes: List<OfferType>,
        categories: List<Category>,
    ) {
        val offersData =
            OffersData(
                offerTypes = offerTypes,
                categories = categories,
            )
        // Written before the emit so the next onResume reads it instead of fetching again.
        savedStateHandle[OFFERS_DATA_KEY] = offersData
        // The emit runs in a launched coroutine and may happen after this method returns.
        viewModelScope.launch {
            stateFlow.emit(
                UiState.Content(
                    content = offersData,
                ),
            )
        }
    }

    override fun loadOfferTypes() {
        viewModelScope.launch {
            // Loading is emitted first, so progress replaces any earlier content or error.
            stateFlow.emit(UiState.Loading())
            // Only the fetch runs on the IO dispatcher; the result is handled back in the view
            // model scope.
            withContext(dispatcherProvider.io()) {
                fetchOfferTypes
                    .fetchOffersForBookedSlot()
            }.onSuccess { response ->
                    val offerTypes = response.offerTypes.orEmpty()
                    val categories = response.subCategories.orEmpty()

                    // An empty response is shown as a failed request.
                    if (offerTypes.isEmpty() && categories.isEmpty()) {
                        viewModelScope.launch { stateFlow.emit(UiState.Error(errorType = CaldeTiaError.REQUEST_FAILED)) }
                    } else {
                        publishOffersToFlow(offerTypes = offerTypes, categories = categories)
                    }
                }.onFailure { failure ->
                    logger.logError(
                        LOG_TAG,
                        failure,
                        DEFAULT_CATCH_MESSAGE,
                    )
                    // A NetworkException maps to NO_NETWORK, and any other failure maps to
                    // REQUEST_FAILED.
                    val errorType =
                        if (failure is NetworkException) {
                            CaldeTiaError.NO_NETWORK
                        } else {
                            CaldeTiaError.REQUEST_FAILED
                        }
                    viewModelScope.launch {
                        stateFlow.emit(
                            UiState.Error(errorType = errorType),
                        )
                    }
                }
        }
    }

    /**
     * Each resume goes through the cache check, so once a load has succeeded, returning to the
     * screen needs no network call.
     */
    override fun onResume() = loadCachedOffers()

    override fun onSearchBarClicked() {
        searchBarClickedEventTracker.track()
    }

    /**
     * The resolver is told not to use a fallback image.
     */
    override fun loadCategoryImage(params: CategoryImageParams) =
        categoryImageProvider.resolveCategoryImage(
            categoryId = params.categoryId,
            categoryName = params.categoryName,
            width = params.width,
            height = params.height,
            displayFallbackImage = false,
        )

    override fun trackViewAllOffers() {
        offersMenuAnalyticsDelegate.trackViewAllOffers()
    }

    override fun trackItemClick(
        itemName: String,
        isOfferType: Boolean,
    ) {
        offersMenuAnalyticsDelegate.trackItemClick(itemName, isOfferType)
    }

    override fun onGoToOnboardingClick() {
        toolbarActionsAnalyticsDelegate.onGoToOnboardingClick()
    }

    companion object {
        /**
         * This key links the write in publishOffersToFlow to the read in loadCachedOffers.
         */
        private const val OFFERS_DATA_KEY = "offers_data"
        private const val LOG_TAG = "OffersViewModel"
        private const val DEFAULT_CATCH_MESSAGE = "\ud83d\udca5 Fetching offer types \ud83d\udca5"
    }
}
