/*
 * Shows the row used when the address search finds nothing. The Factory inflates the layout
 * unattached, and binding fills the text from a fixed string resource.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressNoResultsItemBinding
import app.ui.addresselements.AddressElementViewHolder
import com.alrato.groceries.R
import search.useraddress.SearchUserAddressElement.NoAddressesFound

internal class NoAddressesViewHolder private constructor(
    private val binding: SearchAddressNoResultsItemBinding,
) : AddressElementViewHolder<NoAddressesFound>(binding.root) {

    override fun bindElement(element: NoAddressesFound) {
        // No field of NoAddressesFound is used, so every bind shows the same message, resolved
        // through the root view's context.
        binding.noResultsText.text = binding.root.context.getString(R.string.search_user_address_no_addresses_found_label)
    }

    companion object Factory {
        fun create(parent: ViewGroup): NoAddressesViewHolder {
            val binding = SearchAddressNoResultsItemBinding.inflate(
                /* inflater = */LayoutInflater.from(parent.context),
                /* parent = */parent,
                /* attachToParent = */false
            )
            return NoAddressesViewHolder(binding)
        }
    }
}
