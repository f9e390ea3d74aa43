/*
 * Holds the state of one meal deal page. fetchTorroZa loads the offer into offerState, which is
 * null while a request runs and holds a Result afterwards. viewState combines that result with the
 * chosen tab, favourites, trolley items and trolley price, and the mapper turns them into a
 * loading, error or content state. header is built from the offer alone. Both flows stay collected
 * for five seconds after the last subscriber leaves, so a brief resubscribe keeps the upstream
 * flows running.
 */
package com.alrato.groceries.features.zendaza.experience

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.mapping.cachedToPrice
import app.caldetia.errors.CaldeTiaError
import app.featuretoggle.FeatureToggleHelper
import app.offers5.GetOfferById
import app.service.TrolleyRepository
import app.torroza.state.TorroZaHeaderState
import app.torroza.state.TorroZaViewState
import app.trolley.prices.TrolleyPriceSource
import app.trolley5.TrolleyActionsHandler
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.offersexperience.Offers
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.offersexperience.model.exceptions.OfferException
import com.alrato.sdk.shared.exceptions.NetworkException
import favourites.usecase.ObserveFavourites
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import trolley.checkout.TrolleyItemMetadata
import zendaza.experience.ui.TorroZaViewStateMapper

/**
 * State of one meal deal's page: the deal fetched by the "meal_deal_id" argument, its groups as tabs, the selected
 * group's products with their trolley quantities, and the trolley total. Choosing a product's quantity puts it in
 * the trolley.
 */
class TorroZaPageViewModel(
    savedStateHandle: SavedStateHandle,
    private val getOfferById: GetOfferById,
    private val viewStateMapper: TorroZaViewStateMapper,
    private val trolleyActionsHandler: TrolleyActionsHandler,
    trolleyRepository: TrolleyRepository,
    observeFavourites: ObserveFavourites,
    trolleyPriceSource: TrolleyPriceSource,
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger,
) : ViewModel() {

    /**
     * This is null when the navigation argument is absent, and fetchTorroZa then records a failure
     * without calling getOfferById.
     */
    private val torroZaId: String? = savedStateHandle.get<String>("meal_deal_id")

    /** Null while loading; a failure carries the error the page shows. */
    private val offerState = MutableStateFlow<Result<Offers>?>(null)

    /** Null until a tab is chosen, so the mapper selects the first group. */
    private val selectedTabId = MutableStateFlow<Int?>(null)

    /**
     * combine emits only after every source has emitted once, so the empty-list onStart values
     * keep favourites and trolley items from holding up the page. The price flow has no starting
     * value, so the state stays at the initial loading state until a price arrives.
     * trolleyActionsHandler.quantities is read only when a source emits and is not observed.
     */
    val viewState: StateFlow<TorroZaViewState> = combine(
        offerState,
        selectedTabId,
        observeFavourites.observe().onStart { emit(emptyList()) },
        trolleyRepository.observeTrolleyItemEntities().map { items -> items.orEmpty().filterNotNull() }.onStart { emit(emptyList()) },
        trolleyPriceSource.priceFlow().distinctUntilChanged().map { it.cachedToPrice() },
    ) { offer, tabId, favourites, trolleyItems, trolleyValue ->
        when {
            // offerState is reset to null before each fetch, so a retry shows the loading state
            // again.
            offer == null -> viewStateMapper.loadingState()
            // errorType picks the error kind from the exception, and a null exception becomes
            // REQUEST_FAILED.
            offer.isFailure -> viewStateMapper.errorState(errorType(offer.exceptionOrNull()))
            else -> viewStateMapper.toViewState(
                offers = offer.getOrThrow(),
                selectedTabId = tabId,
                favouritesData = favourites,
                trolleyData = trolleyItems,
                trolleyValue = trolleyValue,
                localChanges = trolleyActionsHandler.quantities,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), viewStateMapper.loadingState())

    /**
     * A null or failed offer gives the empty header. The feature toggle is read only when the
     * offer emits, so a later change to the toggle shows on the next fetch.
     */
    val header: StateFlow<TorroZaHeaderState> = offerState
        .map { offer ->
            offer?.getOrNull()?.let { viewStateMapper.toHeader(it, featureToggleHelper.isHighlightZendaZaEnabled) }
                ?: viewStateMapper.emptyHeader()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), viewStateMapper.emptyHeader())

    init {
        // The fetch starts as soon as the model is built, and calling fetchTorroZa again later
        // retries it.
        fetchTorroZa()
    }

    fun fetchTorroZa() {
        viewModelScope.launch {
            // This also empties the header until the new result arrives.
            offerState.update { null }
            val id = torroZaId
            val result = if (id == null) {
                // IllegalArgumentException matches neither typed branch of errorType, so a missing
                // id shows as REQUEST_FAILED.
                Result.failure(IllegalArgumentException("No meal deal id"))
            } else {
                getOfferById.fetchOffer(id)
            }
            // Only failures are logged, and the result is stored whether or not it failed.
            result.onFailure { logger.logError("TorroZaPageViewModel", it, "💥 Error fetching Meal Deal.") }
            offerState.update { result }
        }
    }

    fun selectTab(tabId: Int) {
        // MutableStateFlow skips a value equal to its current one, so choosing the tab already
        // shown causes no new view state.
        selectedTabId.update { tabId }
    }

    /** Sets the product's quantity in the trolley; a deal is built by choosing items from each group. */
    fun updateQuantity(product: Product, quantity: Quantity, index: Int) {
        // The update runs in viewModelScope and is cancelled if the model is cleared first.
        viewModelScope.launch {
            trolleyActionsHandler.updateQuantity(
                product = product,
                quantity = quantity,
                metadata = TrolleyItemMetadata(
                    screen = FirebaseScreen.TorroZa,
                    findingMethod = FindingMethod.fromScreen(FirebaseScreen.TorroZa),
                ),
                index = index,
            )
        }
    }

    private fun errorType(error: Throwable?): CaldeTiaError = when {
        error is OfferException.ExpiredOfferException -> CaldeTiaError.EXPIRED_MEAL_DEAL
        // A NetworkException counts whether it is thrown directly or wrapped in
        // RequestFailedException. A RequestFailedException that wraps any other exception falls
        // through to REQUEST_FAILED.
        error is NetworkException || (error as? OfferException.RequestFailedException)?.throwable is NetworkException ->
            CaldeTiaError.NO_NETWORK
        else -> CaldeTiaError.REQUEST_FAILED
    }
}
