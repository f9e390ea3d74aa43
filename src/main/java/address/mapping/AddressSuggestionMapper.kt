/*
 * Maps SDK address suggestions onto search elements. A single result becomes an Address and a
 * grouped result set becomes an AddressSet, and both keep the id, label and description.
 */
package address.mapping

import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import search.useraddress.SearchUserAddressElement as SearchAddressElement

class AddressSuggestionMapper {
    private fun mapResultSet(domain: AddressSuggestion.ResultSet): SearchAddressElement.AddressSet =
        SearchAddressElement.AddressSet(
            id = domain.id,
            label = domain.label,
            description = domain.description,
        )

    fun mapResult(domain: AddressSuggestion.Result): SearchAddressElement.Address =
        SearchAddressElement.Address(
            id = domain.id,
            label = domain.label,
            description = domain.description,
        )

    /**
     * The when is an expression with no else branch, so it compiles only while Result and
     * ResultSet cover every AddressSuggestion subtype.
     */
    fun toModel(domainModel: AddressSuggestion): SearchAddressElement =
        when (domainModel) {
            is AddressSuggestion.Result -> mapResult(domainModel)
            is AddressSuggestion.ResultSet -> mapResultSet(domainModel)
        }
}
