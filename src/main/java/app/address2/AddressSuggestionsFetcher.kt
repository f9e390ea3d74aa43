/*
 * Fetches address suggestions for a search term by passing the term straight to the customer
 * repository and returning its Box result.
 */
package app.address2

import app.result.Box
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import com.alrato.sdk.domain.core.customer.CustomerRepository

class AddressSuggestionsFetcher(
    private val customerRepository: CustomerRepository,
) {
    suspend fun fetchSuggestions(
        searchTerm: String,
    ): Box<List<AddressSuggestion>> = customerRepository.getAddressSuggestions(searchTerm)
}
