/*
 * Immutable state for search suggestions; the term and list have defaults, while the three flags
 * must always be passed.
 */
package productlist

import app.persistent.PersistentList
import app.persistent.emptyPersistentList as persistentListOf

data class SearchSuggestionsViewState(
        val searchTerm: String = "",
        val showMultiSearchTeaser: Boolean,
        val showShoppingListCta: Boolean,
        val showShoppingListCtaAlternative: Boolean,
        val suggestions: PersistentList<String> = persistentListOf()
)
