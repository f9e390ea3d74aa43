package app.addresssearch

import kotlinx.coroutines.flow.SharedFlow as E_2

/**
 * Picking a suggestion, with its outcome reported through effects.
 */
interface AddressSearchActions {
    val effects: E_2<SearchEffect>
    fun selectSuggestion(suggestionId: String)
}
