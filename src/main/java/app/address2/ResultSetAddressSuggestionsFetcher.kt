/*
 * Loads the Result entries of an address suggestion result set by its id, passing the id straight
 * to the customer repository and returning its Box.
 */
package app.address2

import app.result.Box
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import com.alrato.sdk.domain.core.customer.CustomerRepository

class ResultSetAddressSuggestionsFetcher(
    private val customerRepository: CustomerRepository,
) {
    suspend fun fetchResultSetSuggestions(
        resultSetId: String,
    ): Box<List<AddressSuggestion.Result>> = customerRepository.getResultSetAddressSuggestions(resultSetId)
}
