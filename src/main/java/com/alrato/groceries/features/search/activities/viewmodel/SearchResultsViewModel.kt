/*
 * Backs the search results screen by exposing the trolley's estimated item total as LiveData and
 * sending search bar and toolbar clicks to their analytics trackers. The totals flow is turned
 * into LiveData once, when the view model is built, and is collected in the view model's coroutine
 * context.
 */
package com.alrato.groceries.features.search.activities.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import cb0.GetTrolleyEstimatedItemTotals

import com.alrato.groceries.features.search.activities.SearchResultsListener
import com.alrato.groceries.shared.models.product.Price

import pu.SearchBarClickedEventTracker
import pu.SearchResultsEventHandler
import pu.ToolbarActionsAnalyticsDelegate

open class SearchResultsViewModel(
    private val searchBarClickedEventTracker: SearchBarClickedEventTracker,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    private val toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
) : ViewModel(), SearchResultsListener, SearchResultsEventHandler {

    /**
     * Created once per view model, so every caller of getEstimatedTotals shares this one LiveData
     * instead of starting a new flow.
     */
    private val estimatedTotals: LiveData<Price?> =
        getTrolleyEstimatedItemTotals.execute().asLiveData(viewModelScope.coroutineContext)

    override fun getEstimatedTotals(): LiveData<Price?> {
        return estimatedTotals
    }

    override fun onToolbarActionClick() {
        toolbarActionsAnalyticsDelegate.onToolbarActionClick()
    }

    override fun onSearchBarClick() {
        searchBarClickedEventTracker.trackSearchBarClicked()
    }
}
