/*
 * Shows the current-location row in the address search list. The Factory inflates the layout
 * unattached, and binding wires a throttled touch on the text to the cancel listener's
 * current-location callback.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.address.selection.CancelListener
import app.databinding.CurrentLocationItemBinding
import app.ui.addresselements.AddressElementViewHolder
import app.view.clicks.bindThrottledTouch
import search.useraddress.SearchUserAddressElement.CurrentLocation

internal class CurrentLocationViewHolder private constructor(
    private val binding: CurrentLocationItemBinding,
    private val listener: CancelListener
) : AddressElementViewHolder<CurrentLocation>(binding.root) {

    override fun bindElement(element: CurrentLocation) {
        // The element's data is never read; each bind just registers the handler on the text view
        // again.
        binding.text.bindThrottledTouch { listener.onCurrentLocationClicked() }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: CancelListener): CurrentLocationViewHolder {
            // With attachToParent false, the parent only supplies layout params and the inflated
            // view is not added to it.
            val binding = CurrentLocationItemBinding.inflate(
                /* inflater = */LayoutInflater.from(parent.context),
                /* parent = */parent,
                /* attachToParent = */false,
            )
            return CurrentLocationViewHolder(binding, listener)
        }
    }
}
