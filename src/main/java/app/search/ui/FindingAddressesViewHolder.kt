/*
 * Shows the loading row while the nearest addresses are being found. The Factory inflates the
 * layout unattached, and every bind sets the label from a string resource.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressLoadingItemBinding
import app.ui.addresselements.AddressElementViewHolder
import com.alrato.groceries.R
import search.useraddress.SearchUserAddressElement.Loading

internal class FindingAddressesViewHolder private constructor(
    private val binding: SearchAddressLoadingItemBinding,
) : AddressElementViewHolder<Loading>(binding.root) {

    override fun bindElement(element: Loading) {
        // The Loading element is ignored. The text comes from the root view's context, so it
        // follows that context's resources.
        binding.label.text = binding.root.context.getString(R.string.search_user_address_finding_nearest_addresses_label)
    }

    companion object Factory {
        fun create(parent: ViewGroup): FindingAddressesViewHolder {
            // The parent is passed only for layout params; attachToParent false leaves adding the
            // view to the caller.
            val binding = SearchAddressLoadingItemBinding.inflate(
                /* inflater = */LayoutInflater.from(parent.context),
                /* parent = */parent,
                /* attachToParent = */false
            )
            return FindingAddressesViewHolder(binding)
        }
    }
}
