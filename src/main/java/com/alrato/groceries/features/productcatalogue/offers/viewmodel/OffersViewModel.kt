/*
 * Backs the offers screen. It keeps the load result in one mutable content state, fills it from
 * data saved in the SavedStateHandle or from a FetchOfferTypes call, and saves each successful
 * result so a later restore can skip the fetch. That state is merged with trolley totals through
 * the screen state provider into the flow that offers() exposes. Failures reach a private
 * exception handler that logs them and turns them into error states. Toolbar back and search
 * clicks go only to analytics.
 */
package com.alrato.groceries.features.productcatalogue.offers.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import categoryimage.CategoryImageParams
import categoryimage.CategoryImageSetup
import categoryimage.CategoryImageSetupProvider

import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.groceries.features.productcatalogue.offers.model.OffersScreenState
import com.alrato.groceries.features.productcatalogue.offers.model.OffersScreenStateProvider
import com.alrato.groceries.features.productcatalogue.shared.ContentState
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.shared.exceptions.NetworkException

import contract.OffersViewModelContract

import dispatchers.DispatcherProvider

import errors.ErrorType

import eu0.i_2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

import offertypes.FetchOfferTypes

import toolbar.SearchBarClickedEventTracker
import toolbar.ToolbarActions
import toolbar.ToolbarActionsAnalyticsDelegate

import trolley.GetTrolleyEstimatedItemTotals

class OffersViewModel(
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val savedStateHandle: SavedStateHandle,
    private val screenStateProvider: OffersScreenStateProvider,
    private val fetchOfferTypes: FetchOfferTypes,
    private val dispatcherProvider: DispatcherProvider,
    private val categoryImageProvider: CategoryImageSetupProvider,
    private val searchBarClickedEventTracker: SearchBarClickedEventTracker,
    private val logger: Logger,
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate
) : ViewModel(), OffersViewModelContract, ToolbarActions {

    /**
     * Starts as Loading so the screen reads as loading before initialise() runs. loadOffers,
     * publishOffers and ErrorHandler all write to this same flow, and the last emit wins.
     */
    private val stateFlow: MutableStateFlow<ContentState<OffersData>> = MutableStateFlow(ContentState.Loading())

    override fun offers(): StateFlow<OffersScreenState> = offerFlow

    /**
     * Must be called for any content to appear, because nothing in the constructor starts a fetch.
     */
    override fun initialise() {
        restoreOffers()
    }

    override fun onBackClicked() {
        toolbarActionsAnalyticsDelegate.onBackClicked()
    }

    override fun onSearchBarClicked() {
        searchBarClickedEventTracker.track()
    }

    private fun restoreOffers() {
        val offersData: OffersData? = savedStateHandle.get<OffersData>(PAGE_OFFERS_DATA_KEY)
        // Reuses saved data only when it is present and hasContent() returns true. A null result,
        // meaning nothing is stored under the key, or data without content leads to a fresh fetch.
        if (offersData?.hasContent() == true) {
            publishOffers(offersData.offerTypes, offersData.categories)
        } else {
            loadOffers()
        }
    }

    override fun loadOffers() {
        // The handler is added to the io dispatcher context. An exception thrown by the fetch then
        // goes to ErrorHandler.handleException instead of escaping the coroutine launched in
        // viewModelScope.
        ErrorHandler(model = this)
            .let { errorHandler -> dispatcherProvider.io().plus(errorHandler) }
            .let { context ->
                viewModelScope.launch(context) {
                    // Resets to Loading so a retry after an error shows progress again.
                    stateFlow.emit(ContentState.Loading())
                    // orEmpty() turns null lists into empty ones, so a result with both lists null
                    // is treated like one with both lists empty.
                    withContext(dispatcherProvider.io()) { fetchOfferTypes.invoke() }
                        .let { result -> result.offerTypes.orEmpty() to result.categories.orEmpty() }
                        .let { (offers, offersCategories) ->
                            if (offers.isEmpty() && offersCategories.isEmpty()) {
                                viewModelScope.launch {
                                    stateFlow.emit(
                                        ContentState.Error(
                                            ErrorType.REQUEST_FAILED
                                        )
                                    )
                                }
                            } else {
                                publishOffers(offers, offersCategories)
                            }
                        }
                }
            }
    }

    private fun publishOffers(
        offerTypes: List<OfferType>,
        categories: List<Category>
    ) {
        viewModelScope.launch {
            val offersData = OffersData(offerTypes, categories)
            // The data is stored before it is emitted, so a recreated ViewModel's restoreOffers
            // finds it and skips the network. OffersData must therefore be a type that
            // SavedStateHandle can hold.
            savedStateHandle[PAGE_OFFERS_DATA_KEY] = offersData
            stateFlow.emit(
                ContentState.Success(
                    offersData
                )
            )
        }
    }

    /**
     * Passes the params fields through in order, with a fixed false as the last argument.
     */
    override fun categoryImage(params: CategoryImageParams): CategoryImageSetup =
        categoryImageProvider.getImageSetup(
            params.categoryId,
            params.categoryName,
            params.index,
            params.imageUrl,
            false
        )

    /**
     * Declared after stateFlow, which it reads during construction. getTrolleyEstimatedItemTotals
     * is invoked once, here. combine emits only after both sources have produced a value, and
     * until then subscribers see initialState(). WhileSubscribed keeps the upstream running for
     * 5000 ms after the last subscriber leaves, so a quick resubscribe does not restart it.
     */
    private val offerFlow: StateFlow<OffersScreenState> =
        combine(
            stateFlow,
            i_2.s(getTrolleyEstimatedItemTotals.invoke())
        ) { state, trolleyTotal -> screenStateProvider.update(state, trolleyTotal) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(SCREEN_STATE_SUBSCRIBE_TIMEOUT_MILLIS),
                screenStateProvider.initialState()
            )

    companion object {
        private const val PAGE_OFFERS_DATA_KEY = "offers_data"

        private const val SCREEN_STATE_SUBSCRIBE_TIMEOUT_MILLIS = 5000L
    }

    // Logs a failed offer types fetch and shows the matching error state.
    private class ErrorHandler(
        private val model: OffersViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Runs outside the failed coroutine, so emitting the error needs a new launch in
         * viewModelScope. A NetworkException maps to NO_NETWORK, and every other throwable maps to
         * REQUEST_FAILED.
         */
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            model.logger
                .e("OffersViewModel", throwable, "💥 Fetching offer types 💥")
                .let {
                    model.viewModelScope.launch {
                        if (throwable is NetworkException) {
                            model.stateFlow.emit(ContentState.Error(ErrorType.NO_NETWORK))
                        } else {
                            model.stateFlow.emit(ContentState.Error(ErrorType.REQUEST_FAILED))
                        }
                    }
                }
        }
    }
}
