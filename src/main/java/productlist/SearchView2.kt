package productlist

import kotlinx.coroutines.flow.SharedFlow as E_2
import kotlinx.coroutines.flow.StateFlow as O_2

/**
 * Search screen contract; suggestions are exposed as view state and results as view effects.
 */
interface SearchView2 {
    val searchItems: O_2<SearchSuggestionsViewState>

    val searchResults: E_2<SearchViewEffect>


    fun clearSearch()

    fun hasSearchTerms(): Boolean

    fun isEmpty(): Boolean

    fun showProgress()

    fun showSearchTerm(searchTerm: String)

    fun showSearchTermsCount(searchTermsCount: Int)
}
