/*
 * Reports sort choices made on search results to analytics. Each selected SortBy is turned into
 * its label and tracked together with the search term read from saved state.
 */
package search6

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.search.sort.SearchSortPresenter
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.sdk.services.search.client.model.response.SortBy
import filter.SortByLabel
import search.analytics.events.SortEvent

class SortProductsViewModel(
    savedStateHandle: SavedStateHandle,
    private val sortProductsEventTracker: SortEvent
) : ViewModel(), SearchSortPresenter {

    /**
     * Read once at construction; it is null when the saved state holds no arg_search_term entry.
     */
    private val searchTerm: String? = savedStateHandle["arg_search_term"]

    override fun onSortBySelected(sortBy: SortBy) {
        sortProductsEventTracker.track(
            SortEvent.SortParams(
                sortType = SortByLabel.labelFor(sortBy)._value,
                searchTerm = SearchTerm.fromTerm(searchTerm),
            )
        )
    }
}
