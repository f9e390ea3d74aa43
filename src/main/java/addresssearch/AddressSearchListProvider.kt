/*
 * Supplies fixed lists of search elements: nothing initially, a Loading entry for location
 * results, a KeepTyping prompt for short queries and a CurrentLocation entry as favourites. Each
 * getter returns the same pre-built list on every call.
 */
package addresssearch

import address.search.AddressListProvider
import search.useraddress.SearchUserAddressElement as SearchAddressElement

class AddressSearchListProvider : AddressListProvider<SearchAddressElement> {
    private val headerItems = listOf(SearchAddressElement.KeepTyping)

    private val resultItems = listOf(SearchAddressElement.CurrentLocation)

    private val footerItems = listOf(SearchAddressElement.Loading)

    override val initialAddresses: List<SearchAddressElement>
        get() = emptyList()

    override val locationSearchResults: List<SearchAddressElement.Loading>
        get() = footerItems

    override val shortQueryAddresses: List<SearchAddressElement.KeepTyping>
        get() = headerItems

    override val favoriteAddresses: List<SearchAddressElement.CurrentLocation>
        get() = resultItems

    /**
     * No lookup happens here: any query, such as "SW1", yields exactly one
     * NoAddressesFound("SW1").
     */
    override fun searchAddresses(query: String): List<SearchAddressElement.NoAddressesFound> {
        return listOf(SearchAddressElement.NoAddressesFound(query))
    }
}
