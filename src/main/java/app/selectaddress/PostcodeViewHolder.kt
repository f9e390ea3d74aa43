/*
 * Shows a postcode-only entry as a list row, styles it by its highlight state and passes touches
 * on the row to the selection listener.
 */
package app.selectaddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostcodeAddressListItemBinding
import app.selectaddress.AddressListAdapter.AddressItem
import app.view.clicks.bindThrottledTouch
import com.alrato.groceries.R

class PostcodeViewHolder private constructor(private val binding: PostcodeAddressListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PostcodeViewHolder {
            val binding = PostcodeAddressListItemBinding.inflate(inflater, parent, false)
            return PostcodeViewHolder(binding)
        }
    }

    fun bind(
        addressItem: AddressItem,
        listener: AddressListAdapter.AddressSelectListener?
    ) {
        binding.pickAddressPostcode.text = addressItem.address.postcode
        // INVISIBLE rather than GONE keeps the separator's space in the layout whether or not the
        // row is highlighted.
        binding.addressItemSeparator.visibility = if (addressItem.isHighlighted) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // A highlighted row gets a flat colour, and any other row gets the selector drawable.
        binding.container.background = if (addressItem.isHighlighted) {
            ContextCompat.getDrawable(binding.root.context, R.color.wEggshell)
        } else {
            ContextCompat.getDrawable(binding.root.context, R.drawable.generic_check_item_selector)
        }

        binding.root.bindThrottledTouch {
            // With a null listener, the touch does nothing.
            listener?.onAddressSelected(addressItem.address)
        }
    }
}
