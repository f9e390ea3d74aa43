/*
 * Records an analytics event when a sort option is picked in the search sort dialog. The event
 * pairs the mapped sort value with the search term read from saved state at construction.
 */
package com.alrato.groceries.features.search.dialogs.viewmodel

import a60.SortProductsEventTracker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import b60.SortByMapper

import com.alrato.groceries.shared.analytics.models.SearchTerm
import com.alrato.sdk.services.search.client.model.response.SortBy

import z20.SearchSortListener

class SearchSortFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val sortProductsEventTracker: SortProductsEventTracker,
) : ViewModel(), SearchSortListener {
    /**
     * Null when the argument is absent; it is handed to SearchTerm.from unchanged.
     */
    private val searchTerm = savedStateHandle.get<String>("arg_search_term")

    override fun onSortSelected(sortBy: SortBy) {
        sortProductsEventTracker.track(
            SortProductsEventTracker.SortEvent(
                SortByMapper.from(sortBy),
                SearchTerm.from(searchTerm),
            ),
        )
    }
}
