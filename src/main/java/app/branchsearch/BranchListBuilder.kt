package app.branchsearch

import app.orders.AddressSelection
import app.orders.AddressSelection.Collection as CollectionAddress
import branchsearch.BranchSearchItem
import branchsearch.BranchSearchItem.Branch as BranchAddressItem
import branchsearch.BranchSearchItem.CarParkCollection as CarParkCollectionItem
import branchsearch.BranchSearchItem.ClosestToBranch as ClosestToBranchItem
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress

internal object BranchListBuilder {
    /**
     * Maps postcode suggestion to its handler with list configuration:
     * - Collection postcode creates pre-filled list with the collected postcode
     * - Delivery/UK postcodes create default list
     * @see buildDefaultList
     * @see buildPostcodeList
     */
    fun buildSuggestionList(
        suggestedPostcode: AddressSelection,
        branches: List<BranchAddress>,
    ): List<BranchSearchItem> =
        if (suggestedPostcode is CollectionAddress) {
            buildPostcodeList(suggestedPostcode.postcode, branches)
        } else {
            buildDefaultList(suggestedPostcode.postcode, branches)
        }

    /**
     * Maps each branch to BranchSearchItem.BranchAddressItem with the showDistance flag.
     */
    private fun List<BranchAddress>.toBranchItems(showDistance: Boolean): List<BranchAddressItem> =
        map { BranchAddressItem(it, hasDistance = showDistance) }

    /**
     * Creates carpark banner if any branch supports carpark collection.
     * @param extraSpace Flag passed on to the banner item
     */
    private fun List<BranchAddress>.createBannerIfAvailable(extraSpace: Boolean): BranchSearchItem? =
        if (any { it.carParkCollectionAvailable }) CarParkCollectionItem(extraSpace) else null

    /**
     * Creates ClosestToBranch postcode header item with provided search postcode and closest location name if available.
     */
    private fun createPostcodeHeader(
        postcode: String,
        closestToName: String? = null,
    ): ClosestToBranchItem =
        ClosestToBranchItem(
            postcode = postcode,
            name = closestToName,
        )

    /*
    - Finds branch matching pre-filled postcode
    - Builds hierarchy: [Selected Branch] + [Carpark Banner] + [Header] + [Remaining Branches]
    - Carpark banner's extra space depends on whether a pre-filled branch was added
     */
    private fun buildPostcodeList(
        postcode: String,
        branches: List<BranchAddress>,
    ): List<BranchSearchItem> =
        mutableListOf<BranchSearchItem>().apply {
            // Exact string comparison, so a postcode differing in spacing or case finds no
            // pre-selected branch.
            val preSelectedBranch = branches.firstOrNull { it.postcode == postcode }
            if (preSelectedBranch != null) {
                add(preSelectedBranch.toSelectedItem())
            }
            // size is the list being built. It is 0 only when no pre-selected branch was added, so
            // the banner gets extra space only when it is the first item.
            val carParkBanner = branches.createBannerIfAvailable(size == 0)
            if (carParkBanner != null) {
                add(carParkBanner)
            }

            val postcodeHeader = createPostcodeHeader(postcode, preSelectedBranch?.name)
            add(postcodeHeader)
            // Removes the pre-selected branch by id. With none, null never equals an id, so all
            // branches stay. Example: postcode "X1" and branches A (postcode "X1") and B give [A
            // selected, banner, header("X1", A's name), B], with the banner present only if a
            // branch offers car park collection.
            addAll(branches.filter { preSelectedBranch?.id != it.id }.toBranchItems(false))
        }

    /*
    - Builds hierarchy: [Carpark Banner] + [Header] + [All Branches]
     */
    private fun buildDefaultList(
        postcode: String,
        branches: List<BranchAddress>,
    ): List<BranchSearchItem> =
        mutableListOf<BranchSearchItem>().apply {
            // Here the banner is always the first item, so it always gets extra space.
            val carParkBanner = branches.createBannerIfAvailable(true)
            if (carParkBanner != null) {
                add(carParkBanner)
            }
            val postcodeHeader = createPostcodeHeader(postcode)
            add(postcodeHeader)
            addAll(branches.toBranchItems(true))
        }

    private fun BranchAddress.toSelectedItem() = BranchAddressItem(this, true)
}
