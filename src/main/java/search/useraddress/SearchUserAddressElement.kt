/*
 * Defines the rows of the user address search list, each carrying an id and the layout resource
 * that serves as its view type.
 */
package search.useraddress

import androidx.annotation.LayoutRes
import app.ui.addresselements.AddressElement
import com.alrato.groceries.R

sealed class SearchUserAddressElement(
    open val id: String,
    @LayoutRes viewType: Int
) : AddressElement(id, viewType) {

    /**
     * The three singleton rows use fixed string ids.
     */
    object CurrentLocation : SearchUserAddressElement(
        "2131624381",
        R.layout.search_address_current_location_item
    )

    object KeepTyping : SearchUserAddressElement(
        "2131624383",
        R.layout.search_address_keep_typing_item
    )

    object Loading : SearchUserAddressElement(
        "2131624384",
        R.layout.search_address_loading_item
    )

    /**
     * The search term doubles as the id, so a different term gives a different id.
     */
    data class NoAddressesFound(
        val searchTerm: String
    ) : SearchUserAddressElement(
        searchTerm,
        R.layout.search_address_no_results_item
    )

    /**
     * Declaring id in the constructor makes it part of the data class equals, hashCode and copy.
     */
    data class AddressSet(
        override val id: String,
        val label: String,
        val description: String
    ) : SearchUserAddressElement(id, R.layout.search_user_address_address_set_item) {
        companion object {
            /**
             * An address set whose id, label and description are all empty.
             */
            val EMPTY = AddressSet("", "", "")
        }
    }

    /**
     * Has the same fields as AddressSet but a different layout, so the factory builds a different
     * holder for it.
     */
    data class Address(
        override val id: String,
        val label: String,
        val description: String
    ) : SearchUserAddressElement(id, R.layout.search_user_address_address_item)
}
