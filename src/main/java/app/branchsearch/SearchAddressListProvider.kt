/*
 * Supplies fixed placeholder lists to the generic address search. The initial, loading,
 * keep-typing and favourite lists each hold one item, and every search returns one
 * no-branches-found item that echoes the typed text.
 */
package app.branchsearch

import address.search.AddressListProvider
import branchsearch.BranchSearchItem
import branchsearch.BranchSearchItem.CurrentLocationItem
import branchsearch.BranchSearchItem.NoResultsYourLocationItem as InitialItem
import branchsearch.BranchSearchItem.KeepTypingItem
import branchsearch.BranchSearchItem.LoadingItem
import branchsearch.BranchSearchItem.NoBranchesFound as NoBranchesFoundItem

class SearchAddressListProvider : AddressListProvider<BranchSearchItem> {

    override val initialAddresses = listOf(InitialItem)

    override fun searchAddresses(message: String): List<NoBranchesFoundItem> =
        listOf(NoBranchesFoundItem(searchTerm = message))

    override val locationSearchResults = listOf(LoadingItem)

    override val shortQueryAddresses = listOf(KeepTypingItem)

    /**
     * This getter builds a new one-item list on each read, unlike the stored lists above.
     */
    override val favoriteAddresses
        get() = listOf(CurrentLocationItem)
}
