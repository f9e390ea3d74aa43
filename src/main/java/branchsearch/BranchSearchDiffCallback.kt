package branchsearch

import app.ui.addresselements.AddressElementDiffUtils

/**
 * Rows are the same item when their ids match; their contents are the same when they are equal.
 */
class BranchSearchDiffCallback : AddressElementDiffUtils<BranchSearchItem>() {
    override fun areItemsTheSame(oldItem: BranchSearchItem, newItem: BranchSearchItem): Boolean =
        oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: BranchSearchItem, newItem: BranchSearchItem): Boolean =
        oldItem == newItem
}
