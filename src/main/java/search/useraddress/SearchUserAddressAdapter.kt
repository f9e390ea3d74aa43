/*
 * Adapts user address search elements into list rows, building views through a factory that
 * receives the listener and comparing items with a diff callback.
 */
package search.useraddress

import app.address.selection.SearchUserAddressListener
import app.ui.addresselements.AddressElementAdapter
import com.alrato.groceries.R
import decoration.DividerRuleSet

class SearchUserAddressAdapter(
    listener: SearchUserAddressListener,
    viewFactory: SearchUserAddressViewHolderFactory = SearchUserAddressViewHolderFactory(listener)
) : AddressElementAdapter<SearchUserAddressElement>(
    viewFactory,
    SearchUserAddressDiffCallback()
) {

    /**
     * Built anew on each read; it registers the current location, address and address set layouts,
     * with view types read through getItemViewTypeForDecorator.
     */
    override val footerItem: DividerRuleSet
        get() = DividerRuleSet(::getItemViewTypeForDecorator)
            .addViewTypes(
                R.layout.search_address_current_location_item,
                R.layout.search_user_address_address_item,
                R.layout.search_user_address_address_set_item
            )
}
