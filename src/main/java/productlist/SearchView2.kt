/*
 * Describes a search screen: suggestion state as a StateFlow, one-off result effects as a
 * SharedFlow, plus progress, term and count display.
 */
package productlist

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface SearchView2 {
    val searchItems: StateFlow<SearchSuggestionsViewState>

    val searchResults: SharedFlow<SearchViewEffect>


    fun clearSearch()

    fun hasSearchTerms(): Boolean

    fun isEmpty(): Boolean

    fun showProgress()

    fun showSearchTerm(searchTerm: String)

    fun showSearchTermsCount(searchTermsCount: Int)
}
