/*
 * Holds the entertaining browse screen's state. It loads category and offers data on the IO
 * dispatcher, keeps the outcome in a content state flow, and combines that with trolley price
 * totals into one view state for the UI. The analytics calls from the contract are forwarded to
 * the injected trackers by class delegation, and a category click also records a category button
 * event.
 */
package browse.entertaining

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingGoToListener
import app.cache.mapping.cachedToPrice
import app.category.image.CategoryImageParams
import app.category.image.CategoryImageResolver
import app.dispatch.DispatcherProvider
import app.offers.model.SolraRexData
import app.caldetia.errors.CaldeTiaError
import app.tracking.CategoryButtons
import app.tracking.FirebaseMenuItemTracker
import app.tracking.MenuItemTracker
import app.trolley.prices.TrolleyPriceSource
import app.button.UiState as ContentState
import app.browse3.BrowseViewState
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.shared.exceptions.NetworkException
import entertaining.EntertainingCategoryLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import solrarex.SolraRexMapper

internal class EntertainingBrowseViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
    private val megaMenuAnalyticsDelegate: FirebaseMenuItemTracker,
    private val categoryImageProvider: CategoryImageResolver,
    private val viewStateProvider: SolraRexMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val getEntertainingCategoryInfoAndOffers: EntertainingCategoryLoader,
    private val openCategoryEventTracker: CategoryButtons
) : ViewModel(),
    EntertainingBrowseContract,
    MenuItemTracker by megaMenuAnalyticsDelegate,
    OnboardingGoToListener by toolbarActionsAnalyticsDelegate {

    private val offersStateFlow = MutableStateFlow<ContentState<SolraRexData>>(ContentState.Loading())
    /**
     * Starts from the offers saved under "offers_data" (null if none), is replaced after each
     * successful load, and is passed to the next load request.
     */
    private var offersData = savedStateHandle.get<OffersData?>("offers_data")

    /**
     * Equal consecutive totals are dropped before mapping, so an unchanged trolley does not
     * rebuild the view state.
     */
    private val trolleyPrice = getTrolleyEstimatedItemTotals.priceFlow()
        .distinctUntilChanged()
        .map { it.cachedToPrice() }

    /**
     * Combine emits only once both sources have emitted, so emptyState() is shown until then; the
     * upstream stays active for 5 seconds after the last collector leaves, so brief gaps in
     * collection do not restart it.
     */
    override val viewState: StateFlow<BrowseViewState> =
        offersStateFlow
            .combine(trolleyPrice, viewStateProvider::toViewState)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = viewStateProvider.emptyState()
            )
    /**
     * True when the current view state already has categories; loadOffers then skips the Loading
     * reset, so existing content stays on screen during a reload.
     */
    private val isLoading: Boolean get() = viewState.value.hasCategories

    private fun showError(cause: Throwable) {
        logger.logError(TAG, cause, "💥 Error fetching entertaining category and offers info.")

        // Only a NetworkException maps to NO_NETWORK; any other failure becomes REQUEST_FAILED.
        val error = when (cause) {
            is NetworkException -> CaldeTiaError.NO_NETWORK
            else -> CaldeTiaError.REQUEST_FAILED
        }
        offersStateFlow.update { ContentState.Error(error) }
    }

    private fun onDataLoaded(data: SolraRexData) {
        offersData = data.offers
        offersStateFlow.update { ContentState.Content(data) }
    }

    override fun loadOffers() {
        if (!isLoading) {
            offersStateFlow.update { ContentState.Loading() }
        }
        // The loader runs on the IO dispatcher and the result is handled after withContext
        // returns, back in viewModelScope, so state updates happen outside the IO block.
        viewModelScope.launch {
            withContext(dispatcherProvider.io()) {
                getEntertainingCategoryInfoAndOffers.loadOffersResult(offersData)
            }.onSuccess(::onDataLoaded)
                .onFailure(::showError)
        }
    }

    /**
     * Forwards the id, name and requested size from the params, with a fixed false as the last
     * argument.
     */
    override fun getCategoryImage(params: CategoryImageParams) =
        categoryImageProvider.resolveCategoryImage(
            params.categoryId,
            params.categoryName,
            params.width,
            params.height,
            false,
        )

    /**
     * One click records two events: the category button event and the item click from the second
     * tracker call.
     */
    override fun onCategoryClicked(name: String) {
        openCategoryEventTracker.track(CategoryButtons.CategoryButtonEvent(name))
        trackItemClick(name)
    }

    companion object {
        private const val TAG = "EntertainingBrowseViewModel"
    }
}
