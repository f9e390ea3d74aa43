/*
 * Drives the groceries browse screen: it fetches category info and offers, merges them with
 * trolley totals and login status into one view state, and passes user taps to analytics trackers.
 * onRetry sets offersState to loading and starts a background fetch, and the success or error
 * handler then replaces that state. uiState combines offersState with the trolley totals stream
 * and the login flag, so a change in any of them rebuilds the view state through the
 * ViewStateProvider. Offers data is restored from the saved state handle and overwritten by each
 * successful fetch.
 */
package com.alrato.groceries.features.productcatalogue.browse.groceries.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.shared.exceptions.NetworkException

import eu0.s

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import kotlinx.coroutines.launch

import featuretoggles.FeatureToggleHelper

import toolbar.SearchBarClickedEventTracker
import toolbar.ToolbarActions
import toolbar.ToolbarActionsAnalyticsDelegate

import browseactions.BrowseActions

import categoryimages.CategoryImage
import categoryimages.CategoryImageParams
import categoryimages.CategoryImageSetupProvider

import shoppinglist.ShoppingListClickEventTracker

import authentication.Authenticator

import dispatchers.DispatcherProvider

import cacheresult.CacheResult

import trolley.GetTrolleyEstimatedItemTotals

import browseanalytics.MegaMenuEventTracker
import browseanalytics.OpenCategoryEventTracker

import errors.ErrorType

import browsedomain.GetGroceriesCategoryInfoAndOffers

import browsemodel.CategoryInfoAndOffers

import logging.Logger

import browseviewstate.ViewStateProvider

import contentstate.ContentState

@Suppress("TooManyFunctions")
class BrowseViewModel(
    savedStateHandle: SavedStateHandle,
    authenticator: Authenticator,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
    private val featureToggleHelper: FeatureToggleHelper,
    private val categoryImageProvider: CategoryImageSetupProvider,
    private val viewStateProvider: ViewStateProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val getGroceriesCategoryInfoAndOffers: GetGroceriesCategoryInfoAndOffers,
    private val shoppingListClickEventTracker: ShoppingListClickEventTracker,
    private val searchBarClickedEventTracker: SearchBarClickedEventTracker,
    private val openCategoryEventTracker: OpenCategoryEventTracker,
    private val megaMenuEventTracker: MegaMenuEventTracker,
) : ViewModel(), BrowseActions, ToolbarActions {

    companion object

    /**
     * Holds the fetch outcome and starts as Loading, so the view state shows loading before any
     * fetch finishes.
     */
    private val offersState =
        MutableStateFlow<ContentState<CategoryInfoAndOffers>>(ContentState.Loading())
    /**
     * Read once from the saved state under "offers_data" and null when nothing was saved; after
     * that only setLoadedState writes it.
     */
    override var offersData: OffersData? = savedStateHandle.get<OffersData>("offers_data")
        private set

    /**
     * combine emits only after each of the three sources has emitted once, then again on every
     * change of any source, and feature toggles are re-read on each emission rather than observed.
     * WhileSubscribed(5000) keeps the upstream running for 5 seconds after the last collector
     * leaves, so a collector that returns within that window does not restart it. Until the first
     * combined value arrives, collectors see initialState.
     */
    override val uiState = combine(
        offersState,
        getTrolleyEstimatedItemTotals.estimatedItemTotals().s(),
        authenticator.authenticationState().map { it.isLoggedIn() },
    ) { categoryState, price, isLoggedIn ->
        viewStateProvider.createState(
            categoryState = categoryState,
            price = price,
            isLoggedIn = isLoggedIn,
            toggles = featureToggleHelper.getToggles(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = viewStateProvider.initialState,
    )

    /**
     * A NetworkException maps to NO_NETWORK and any other throwable maps to REQUEST_FAILED.
     */
    private fun setErrorState(error: Throwable) {
        logger.e("BrowseViewModel", error, "\uD83D\uDCA5 Error fetching groceries category and offers info.")
        val errorState = when (error) {
            is NetworkException -> ErrorType.NO_NETWORK
            else -> ErrorType.REQUEST_FAILED
        }

        // The error replaces the loading state that onRetry set, read from the combined view state.
        if (isLoading()) {
            // When the view is no longer loading, the error is only logged and the state stays as
            // it was.
            offersState.update { ContentState.Error(errorState) }
        }
    }

    /**
     * Updates offersData before publishing Success.
     */
    private fun setLoadedState(fetchResult: CategoryInfoAndOffers) {
        this.offersData = fetchResult.offersData
        offersState.update { ContentState.Success(fetchResult) }
    }

    /**
     * Reads the last value uiState produced rather than offersState directly.
     */
    private fun isLoading() = uiState.value.isLoading()

    /**
     * This handler and the other tap handlers below only forward to their tracker and change no
     * state.
     */
    override fun onSearchBarClicked() {
        searchBarClickedEventTracker.track()
    }

    override fun onCategoryClicked(categoryName: String) {
        openCategoryEventTracker.track(
            OpenCategoryEventTracker.Category(categoryName),
        )
    }

    override fun onToolbarAction() {
        toolbarActionsAnalyticsDelegate.onToolbarAction()
    }

    override fun onMegaMenuCategoryClicked(categoryName: String) {
        megaMenuEventTracker.track(
            MegaMenuEventTracker.Category(categoryName),
        )
    }

    override fun onShoppingListClicked() {
        shoppingListClickEventTracker.track()
    }

    /**
     * Loading is set only when the view is not already loading, so a repeated retry emits no fresh
     * Loading. The fetch is still launched on every call, on the IO dispatcher in viewModelScope,
     * and is cancelled when the ViewModel is cleared.
     */
    override fun onRetry() {
        if (!isLoading()) {
            offersState.update { ContentState.Loading() }
        }
        viewModelScope.launch(dispatcherProvider.io) {
            when (val result = getGroceriesCategoryInfoAndOffers.fetch()) {
                is CacheResult.Success -> setLoadedState(result.value)
                is CacheResult.Failure -> setErrorState(result.error)
            }
        }
    }

    /**
     * Passes the params through to the image provider with isNative fixed to false.
     */
    override fun getCategoryImage(
        params: CategoryImageParams,
    ): CategoryImage {
        return categoryImageProvider.provideCategoryImage(
            categorySearchTerm = params.searchTerm,
            categoryName = params.categoryName,
            isTablet = params.tablet,
            context = params.context,
            isNative = false,
        )
    }
}
