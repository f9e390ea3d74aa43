package search.useraddress

import app.ui.addresselements.AddressElementDiffUtils

/**
 * Rows are the same item when their ids match; their contents are the same when they are equal.
 */
class SearchUserAddressDiffCallback : AddressElementDiffUtils<SearchUserAddressElement>() {
    override fun areItemsTheSame(oldItem: SearchUserAddressElement, newItem: SearchUserAddressElement): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SearchUserAddressElement, newItem: SearchUserAddressElement): Boolean =
        oldItem == newItem
}
