/*
 * Drives the entertaining browse screen by loading category info and offers through a use case and
 * merging the outcome with trolley item totals into the view state the UI collects. loadOffers
 * runs each fetch on the IO dispatcher and hands the result to emitLoaded or emitError, which
 * write the shared content state. emitLoaded also keeps the returned offers so the next fetch
 * sends them. Click and toolbar callbacks only forward to trackers.
 */
package com.alrato.groceries.features.productcatalogue.browse.entertaining.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import browse.BrowseViewState
import categoryimage.CategoryImageParams
import categoryimage.CategoryImageSetup
import categoryimage.CategoryImageSetupProvider
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.shared.exceptions.NetworkException
import content.ContentState
import dispatchers.DispatcherProvider
import entertaining.EntertainingCategoryInfoDto
import errors.ErrorType
import interactions.EntertainingBrowseInteractions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import results.CacheResult
import toolbar.ToolbarActions
import toolbar.ToolbarActionsAnalyticsDelegate
import tracking.MegaMenuEventTracker
import tracking.OpenCategoryEventTracker
import trolley.GetTrolleyEstimatedItemTotals
import usecase.GetEntertainingCategoryInfoAndOffers
import viewstate.BrowseViewStateProvider

/**
 * View model for the browse entertaining screen.
 */
class EntertainingBrowseViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
    private val categoryImageProvider: CategoryImageSetupProvider,
    private val viewStateProvider: BrowseViewStateProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val getEntertainingCategoryInfoAndOffers: GetEntertainingCategoryInfoAndOffers,
    private val openCategoryEventTracker: OpenCategoryEventTracker,
    private val megaMenuEventTracker: MegaMenuEventTracker
) : ViewModel(), EntertainingBrowseInteractions, ToolbarActions {
    /**
     * Starts as Loading so the screen shows progress before the first fetch finishes.
     */
    private val state = MutableStateFlow<ContentState<EntertainingCategoryInfoDto>>(ContentState.Loading())

    /**
     * Read from the saved-state entry "offers_data" and may be null; it is sent with each fetch
     * and replaced by the offers of each successful result.
     */
    private var offers: OffersData? = savedStateHandle["offers_data"]

    /**
     * Kept so a new loadOffers call can cancel the fetch still in flight.
     */
    private var loadJob: Job? = null

    /**
     * Rebuilds the view state when the content state or the trolley totals change, and
     * distinctUntilChanged drops repeated equal totals. WhileSubscribed(5_000L) keeps the
     * upstreams collected for five seconds after the last collector leaves, so a short gap in
     * collection does not restart them.
     */
    private val viewState = combine(
        this.state,
        getTrolleyEstimatedItemTotals.execute().distinctUntilChanged()
    ) { categoryAndOffersState: ContentState<EntertainingCategoryInfoDto>, trolleyItemTotalState ->
        return@combine viewStateProvider.update(categoryAndOffersState, trolleyItemTotalState)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), viewStateProvider.initialState())

    override fun getViewState(): StateFlow<BrowseViewState> = viewState

    override fun loadOffers() {
        // Avoids emitting Loading again when the view state already reports loading.
        if (!viewState.value.isLoading) {
            state.update { ContentState.Loading() }
        }

        // Each call cancels the previous request; only the latest one decides the state.
        loadJob?.cancel()
        // Captured before launching, so the request uses the offers as they are at call time even
        // if a later result replaces the field.
        val currentOffers = offers
        loadJob = viewModelScope.launch {
            // Only the use case call runs on the IO dispatcher. The result is handled back in the
            // view model scope, where the state is updated.
            when (val result = withContext(dispatcherProvider.io) {
                getEntertainingCategoryInfoAndOffers.execute(
                    offers = currentOffers
                )
            }) {
                is CacheResult.Success -> {
                    emitLoaded(result.data)
                }

                is CacheResult.Failure -> {
                    emitError(result.error)
                }
            }
        }
    }

    private fun emitError(error: Throwable) {
        logger.error(
            tag = "EntertainingBrowseViewModel",
            throwable = error,
            message = "💥 Error fetching entertaining category and offers info."
        )

        // NetworkException maps to NO_NETWORK, and any other throwable maps to REQUEST_FAILED.
        val errorType = when (error) {
            is NetworkException -> ErrorType.NO_NETWORK
            else -> ErrorType.REQUEST_FAILED
        }

        state.update {
            ContentState.Error(errorType)
        }
    }

    private fun emitLoaded(englishCategoriesInfo: EntertainingCategoryInfoDto) {
        // Stored so that a later loadOffers call sends these offers with its request.
        offers = englishCategoriesInfo.offersData

        state.update {
            ContentState.Success(englishCategoriesInfo)
        }
    }

    override fun onToolbarAction() {
        toolbarActionsAnalyticsDelegate.onToolbarAction()
    }

    override fun onCategoryClick(categoryName: String) {
        openCategoryEventTracker.track(OpenCategoryEventTracker.Click(categoryName))
    }

    override fun onMegaMenuCategoryClick(categoryName: String) {
        megaMenuEventTracker.track(MegaMenuEventTracker.CategoryClick(categoryName))
    }

    /**
     * Builds the image setup from the params' URL, size and quality, with fill-width turned off.
     */
    override fun getCategoryImage(params: CategoryImageParams): CategoryImageSetup =
        categoryImageProvider.setup(
            imageUrl = params.imageUrl,
            width = params.width,
            height = params.height,
            quality = params.quality,
            shouldFillWidth = false
        )

    companion object
}
