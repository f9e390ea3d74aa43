/*
 * Draws an address or branch row with an optional owner name, the full address, a highlight marker
 * and a delivery or collect icon, and sends touches to the selection listener. The adapter calls
 * bind first and then updateContentDescription. That second call builds the spoken text from a
 * string resource, the row's ordinal, the owner name and the full address.
 */
package app.selectaddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddressListItemBinding
import app.extensions2.toOrdinalString
import app.selectaddress.AddressListAdapter.AddressItem
import app.selectaddress.AddressListAdapter.AddressSelectListener
import app.view.clicks.bindThrottledTouch
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.R

class SelectAddressViewHolder private constructor(private val binding: AddressListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SelectAddressViewHolder {
            val binding = AddressListItemBinding.inflate(inflater, parent, false)
            return SelectAddressViewHolder(binding)
        }
    }

    fun bind(
        addressItem: AddressItem,
        displayHomeIcon: Boolean,
        isDelivery: Boolean,
        listener: AddressSelectListener?
    ) {
        val address = addressItem.address
        // A null or empty owner name removes the view completely, so it takes no space.
        if (address.ownerName.isNullOrEmpty()) {
            binding.pickAddressOwner.setGone()
        } else {
            binding.pickAddressOwner.setVisible()
            binding.pickAddressOwner.text = address.ownerName
        }
        binding.fullAddress.text = address.longAddress

        if (addressItem.isHighlighted) {
            binding.primaryMarker.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the marker's space in the layout whether or not the row is
            // highlighted.
            binding.primaryMarker.visibility = View.INVISIBLE
        }
        // isDelivery set to true picks the delivery icon, and false picks the collect icon.
        binding.slotIcon.setImageResource(if (isDelivery) R.drawable.ic_delivery_type_delivery else R.drawable.ic_delivery_type_collect)

        binding.slotIcon.visibility = if (displayHomeIcon) View.VISIBLE else View.GONE

        binding.root.bindThrottledTouch {
            listener?.onAddressSelected(address)
        }
    }

    fun updateContentDescription(description: Int, address: AddressItem, adapterPosition: Int) {
        binding.root.contentDescription = itemView.context.let { context ->
            // the first item is described without its ordinal
            if (adapterPosition == 0) {
                context.getString(description)
            } else {
                // The ordinal counts from one, so position 2 passes the ordinal string for 3 into
                // the format argument.
                context.getString(description, context.toOrdinalString(adapterPosition + 1))
            }
        }.let {
            // The final text reads description, then owner name, then long address, each separated
            // by a space, and the owner name is left out when it is empty.
            if (address.address.ownerName.isNullOrEmpty()) {
                it
            } else {
                "$it ${address.address.ownerName}"
            }
        }.let {
            "$it ${address.address.longAddress}"
        }
    }
}
