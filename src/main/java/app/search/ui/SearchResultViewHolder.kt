/*
 * Shows one address search result as a single formatted line. A click on the row sends that
 * address's id to the AddressIdListener, and the Factory inflates the layout unattached.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address.selection.AddressIdListener
import app.databinding.SearchUserAddressItemBinding
import app.ui.addresselements.AddressElementViewHolder
import com.alrato.groceries.R
import search.useraddress.SearchUserAddressElement.Address

internal class SearchResultViewHolder private constructor(
    private val binding: SearchUserAddressItemBinding,
    private val listener: AddressIdListener,
) : AddressElementViewHolder<Address>(binding.root) {

    override fun bindElement(element: Address) {
        // Label and description fill the resource template's two format arguments in that order,
        // so the template decides separators and layout.
        binding.addressText.text = binding.root.context.getString(
            R.string.search_user_address_result_item,
            element.label,
            element.description,
        )
        // The listener is set again on every bind so a reused row always reports the current
        // element.
        itemView.setOnClickListener { view -> onItemClick(element, view) }
    }

    private fun onItemClick(element: Address, view: View) {
        // Only the id is passed on, unlike the saved-address row, which passes its whole element.
        listener.onAddressSelected(element.id)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: AddressIdListener): SearchResultViewHolder {
            // This binding is built with inflateWithGroup rather than inflate, with the same
            // inflater, parent and unattached arguments.
            val binding = SearchUserAddressItemBinding.inflateWithGroup(
                /* inflater = */LayoutInflater.from(parent.context),
                /* parent = */parent,
                /* attachToParent = */false
            )
            return SearchResultViewHolder(binding, listener)
        }
    }
}
