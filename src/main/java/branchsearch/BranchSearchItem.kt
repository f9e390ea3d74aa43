/*
 * Lists every row kind in branch search. Each kind passes an id and a layout resource to
 * AddressElement, and that layout also serves as the row's view type for the adapter and factory.
 */
package branchsearch

import app.ui.addresselements.AddressElement
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress

sealed class BranchSearchItem(
    open val itemId: String,
    viewType: Int
) : AddressElement(itemId, viewType) {

    /**
     * The id is the branch address id as a string, so two entries for the same branch share an id.
     */
    data class Branch(
        val branchAddress: BranchAddress,
        val isLastUsed: Boolean = false,
        val hasDistance: Boolean = false
    ) : BranchSearchItem(branchAddress.id.toString(), R.layout.search_branch_address_item)

    /**
     * The postcode is used as the id.
     */
    data class ClosestToBranch(val postcode: String, val name: String? = null) :
        BranchSearchItem(postcode, R.layout.search_branch_address_closest_branches_item)

    /**
     * Single-instance rows like this one use fixed string ids.
     */
    object ClosestYourLocationItem :
        BranchSearchItem("2131624390",
            R.layout.search_branch_address_closest_your_location)

    data class CarParkCollection(val extraSpace: Boolean = false) :
        BranchSearchItem("2131624388",
            R.layout.search_branch_address_car_park_collection_item)

    object CurrentLocationItem :
        BranchSearchItem("2131624381",
            R.layout.search_address_current_location_item)

    object KeepTypingItem : BranchSearchItem("2131624383", R.layout.search_address_keep_typing_item)
    object LoadingItem : BranchSearchItem("2131624384", R.layout.search_address_loading_item)
    object NoResultsYourLocationItem :
        BranchSearchItem("2131624386",
            R.layout.search_address_no_results_your_location)

    /**
     * The search term doubles as the id, so results for the same term share an id.
     */
    data class NoBranchesFound(val searchTerm: String) :
        BranchSearchItem(searchTerm, R.layout.search_address_no_results_item)
}
