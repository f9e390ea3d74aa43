/*
 * Shows the static keep-typing row in the address search list. The Factory inflates the layout
 * unattached, and the holder needs nothing from the element.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressKeepTypingItemBinding
import app.ui.addresselements.AddressElementViewHolder
import search.useraddress.SearchUserAddressElement.KeepTyping

internal class PlaceholderViewHolder private constructor(
    binding: SearchAddressKeepTypingItemBinding,
) : AddressElementViewHolder<KeepTyping>(binding.root) {

    /**
     * There is nothing to bind, which is why the binding is a plain constructor parameter and not
     * a stored property.
     */
    override fun bindElement(element: KeepTyping) {}

    companion object Factory {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val binding = SearchAddressKeepTypingItemBinding.inflate(
                /* inflater = */LayoutInflater.from(parent.context),
                /* parent = */parent,
                /* attachToParent = */false
            )
            return PlaceholderViewHolder(binding)
        }
    }
}
