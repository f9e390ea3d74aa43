/*
 * Shows a saved address set as a label and a description. A click anywhere on the row reports the
 * bound element to the AddressSetListener, and the Factory supplies the inflated layout and the
 * listener.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address.selection.AddressSetListener
import app.databinding.SearchAddressSetItemBinding
import app.ui.addresselements.AddressElementViewHolder
import search.useraddress.SearchUserAddressElement.AddressSet

internal class SavedAddressViewHolder private constructor(
    private val binding: SearchAddressSetItemBinding,
    private val listener: AddressSetListener,
) : AddressElementViewHolder<AddressSet>(binding.root) {

    override fun bindElement(element: AddressSet) {
        binding.label.text = element.label
        binding.description.text = element.description
        // Each bind replaces the row's click listener, so a reused row reports the element it was
        // most recently bound to.
        itemView.setOnClickListener { view -> onItemClick(element, view) }
    }

    private fun onItemClick(element: AddressSet, view: View) {
        // The clicked view is unused; the whole element is handed on, not just an id.
        listener.onAddressSetChanged(element)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: AddressSetListener): SavedAddressViewHolder {
            val binding = SearchAddressSetItemBinding.inflate(
                /* inflater = */LayoutInflater.from(parent.context),
                /* parent = */parent,
                /* attachToParent = */false
            )
            return SavedAddressViewHolder(binding, listener)
        }
    }
}
