/*
 * Creates the view holder for each address search row, keyed by its layout id. The single listener
 * is cast to the narrower interface a holder needs, so it must implement CancelListener,
 * AddressIdListener and AddressSetListener when those rows appear, or the cast throws
 * ClassCastException. An unknown layout throws IllegalArgumentException.
 */
package search.useraddress

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.address.selection.AddressIdListener
import app.address.selection.AddressSetListener
import app.address.selection.CancelListener
import app.address.selection.SearchUserAddressListener
import app.search.ui.CurrentLocationViewHolder
import app.search.ui.FindingAddressesViewHolder
import app.search.ui.NoAddressesViewHolder
import app.search.ui.PlaceholderViewHolder
import app.search.ui.SavedAddressViewHolder
import app.search.ui.SearchResultViewHolder
import app.ui.addresselements.AddressElementViewHolderFactory
import app.ui.addresselements.AddressElementViewHolder
import com.alrato.groceries.R

class SearchUserAddressViewHolderFactory(
    private val listener: SearchUserAddressListener
) : AddressElementViewHolderFactory<SearchUserAddressElement> {

    /**
     * The result of the when is cast to the element-typed holder; because generics are erased,
     * this cast checks only the holder class.
     */
    override fun createViewHolder(
        @LayoutRes viewType: Int,
        parent: ViewGroup
    ): AddressElementViewHolder<SearchUserAddressElement> = when (viewType) {
        R.layout.search_address_current_location_item -> CurrentLocationViewHolder.Factory.create(
            parent, listener as CancelListener
        )
        // The keep typing, loading and no results rows get no listener.
        R.layout.search_address_keep_typing_item -> PlaceholderViewHolder.Factory.create(parent)
        R.layout.search_address_loading_item -> FindingAddressesViewHolder.Factory.create(parent)
        R.layout.search_address_no_results_item -> NoAddressesViewHolder.Factory.create(parent)
        // Search results report an address id, while saved address sets take the set listener.
        R.layout.search_user_address_address_item -> SearchResultViewHolder.Factory.create(parent, listener as AddressIdListener)
        R.layout.search_user_address_address_set_item -> SavedAddressViewHolder.Factory.create(parent, listener as AddressSetListener)
        else -> throw IllegalArgumentException("Invalid viewType")
    } as AddressElementViewHolder<SearchUserAddressElement>
}
