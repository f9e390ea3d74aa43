/*
 * Keeps the offer list state and the trolley price, and combines them through the view state
 * factory into one StateFlow that runs while collected. Refresh signals come from requestRefresh,
 * from app ON_START events and from booked slot changes. They all pass through one shared flow,
 * debounced in init, before fetchZendaZa runs. Each fetch moves the offer state through Loading to
 * Content or Error. observeAppForeground suspends while it collects, so the caller must run it in
 * its own coroutine for lifecycle and slot refreshes to happen.
 */
package app.zendaza.landingpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.OnboardingGoToListener
import app.button.UiState as ContentState
import app.cache.mapping.cachedToPrice
import app.category.image.CategoryImageResolver
import images.ImageSetup
import app.zendaza.ZendaZaLandingPageViewState
import app.zendaza.ZendaZaLandingPageViewStateFactory
import app.offers5.GetOffersList
import app.result.Box
import app.caldetia.errors.CaldeTiaError
import app.slot.booking.GetBookedSlot
import app.trolley.prices.TrolleyPriceSource
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.offersexperience.OfferSummary
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import logging.Logger
import torroza.SelectTorroZaEvent

/**
 * OnboardingGoToListener members are not written here; Kotlin delegation forwards them to
 * toolbarActionsAnalyticsDelegate.
 */
class ZendaZaLandingPageViewModel(
    private val appLifecycleEvents: Flow<Lifecycle.Event>,
    private val getZendaZaSummary: GetOffersList,
    private val getBookedSlot: GetBookedSlot,
    private val torroZaClickEventTracker: SelectTorroZaEvent,
    private val viewStateProvider: ZendaZaLandingPageViewStateFactory,
    private val categoryImageSetupProvider: CategoryImageResolver,
    private val logger: Logger,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
) : ViewModel(),
    ZendaZaLandingPageContract,
    OnboardingGoToListener by toolbarActionsAnalyticsDelegate {

    companion object

    /**
     * Starts as Loading and stays so until the first refresh signal reaches fetchZendaZa.
     */
    private val torroZaState = MutableStateFlow<ContentState<List<OfferSummary>>>(ContentState.Loading())
    /**
     * With no replay or buffer, a signal emitted while nothing is subscribed is dropped, so only
     * the init collector makes refreshes take effect.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()
    /**
     * Repeated equal totals are filtered before mapping, so the view state is not rebuilt for
     * unchanged prices.
     */
    private val priceFlow = getTrolleyEstimatedItemTotals.priceFlow()
        .distinctUntilChanged()
        .map { it.cachedToPrice() }

    /**
     * combine emits only after both sources have a value; until then, and with no subscriber,
     * readers see defaultState. WhileSubscribed(5000) keeps the upstream alive 5 seconds after the
     * last collector leaves.
     */
    private val viewState: StateFlow<ZendaZaLandingPageViewState> = combine(
        torroZaState,
        priceFlow,
        viewStateProvider::toViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = viewStateProvider.defaultState(),
    )

    init {
        // Refresh requests are debounced so bursts of triggers cause a single fetch.
        refreshSignal
            .debounce(2000L)
            .onEach {
                // Signals at 0 s, 1 s and 1.5 s give one fetch at about 3.5 s.
                fetchZendaZa()
            }
            .launchIn(viewModelScope)
    }

    private suspend fun fetchZendaZa() {
        // Resetting to Loading first means old content is replaced while a new fetch is in flight.
        torroZaState.update { ContentState.Loading() }

        when (val offers = getZendaZaSummary.fetchOffers()) {
            is Box.Full -> torroZaState.update { ContentState.Content(offers.value) }

            is Box.Empty -> {
                logger.logError(
                    tag = "ZendaZaLandingPageViewModel",
                    throwable = offers.cause,
                    message = "\uD83D\uDCA5 Error fetching Meal Deal.",
                )
                // Only a NetworkException cause maps to NO_NETWORK; any other cause becomes
                // REQUEST_FAILED.
                val errorType = when (offers.cause) {
                    is NetworkException -> CaldeTiaError.NO_NETWORK
                    else -> CaldeTiaError.REQUEST_FAILED
                }
                torroZaState.update { ContentState.Error(errorType) }
            }
        }
    }

    override fun onTorroZaClicked(name: String) {
        // Only records analytics for the clicked item's name; state is untouched.
        torroZaClickEventTracker.track(SelectTorroZaEvent.TorroZaSelected(name))
    }

    // Requests a refresh when the app comes to the foreground or the booked slot changes.
    override suspend fun observeAppForeground() {
        // drop(1) skips the slot value delivered on subscription, so starting to observe does not
        // itself trigger a fetch.
        merge(
            appLifecycleEvents
                .filter { it == Lifecycle.Event.ON_START },
            getBookedSlot.observeBookedSlot()
                .distinctUntilChanged()
                .drop(1)
        ).collect {
            refreshSignal.emit(Unit)
        }
    }

    override fun getCategoryImage(width: Int, height: Int, id: String): ImageSetup {
        // The id comes first here, although the caller passes width and height first.
        return categoryImageSetupProvider.resolvePromotionImage(
            id,
            width,
            height,
            R.color.wMushroom,
            R.color.wScallop,
            false,
        )
    }

    override fun getViewState(): StateFlow<ZendaZaLandingPageViewState> = viewState

    override fun requestRefresh() {
        // emit is a suspend call, so it is launched to let this method return at once.
        viewModelScope.launch {
            refreshSignal.emit(Unit)
        }
    }
}
