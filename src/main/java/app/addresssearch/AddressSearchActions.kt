/*
 * Contract for choosing a suggestion by id and observing the one-off effects that follow.
 */
package app.addresssearch

import kotlinx.coroutines.flow.SharedFlow

interface AddressSearchActions {
    val effects: SharedFlow<SearchEffect>
    fun selectSuggestion(suggestionId: String)
}
