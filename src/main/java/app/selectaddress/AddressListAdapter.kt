/*
 * Feeds a RecyclerView with selectable addresses and an optional footer row at the end.
 * setAddresses replaces the list and redraws it, and setFooterText turns the footer on.
 * getItemViewType sorts each position into footer, postcode-only, address or branch rows. Postcode
 * rows go to PostcodeViewHolder and the footer goes to FooterViewHolder. Address and branch rows
 * share SelectAddressViewHolder, which also gets an accessibility text chosen from the row type
 * and the highlight flag. Any selection is passed to the optional listener.
 */
package app.selectaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R

/**
 * displayHomeIcon decides whether rows that are not postcode-only become address rows (type 0) or
 * branch rows (type 3); the listener may be null.
 */
class AddressListAdapter(
    private val selectAddress: AddressSelectListener?,
    private val displayHomeIcon: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AddressSelectListener {
        fun onAddressSelected(address: SelectableAddress)
    }

    private var addresses: MutableList<AddressItem> = mutableListOf()

    /**
     * The adapter keeps these same item objects, so a later change to isHighlighted is only shown
     * when the row is bound again.
     */
    class AddressItem(val address: SelectableAddress, var isHighlighted: Boolean)

    private var showFooter = false
    /**
     * -1 stays here only until setFooterText is called; the footer row does not exist before then,
     * so this value is never bound.
     */
    private var footerTextResourceId = -1

    private fun isBranchViewType(index: Int): Boolean {
        return getItemViewType(index) == 3
    }

    private fun isAddressViewType(index: Int): Boolean {
        return getItemViewType(index) == 0
    }

    private fun isPostcodeViewType(index: Int): Boolean {
        return getItemViewType(index) == 1
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list do not
     * reach it.
     */
    fun setAddresses(addresses: List<AddressItem>) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        notifyDataSetChanged()
    }

    fun setFooterText(textResourceId: Int) {
        this.showFooter = true
        this.footerTextResourceId = textResourceId
    }

    override fun getItemCount(): Int {
        // For example, 3 addresses with a footer give 4 rows, and position 3 is the footer.
        return if (showFooter) addresses.size + 1 else addresses.size
    }

    // 0: address, 1: postcode only, 2: footer, 3: branch
    override fun getItemViewType(position: Int): Int {
        return when {
            // This check comes first because the footer position equals addresses.size, which
            // would be out of range for addresses.
            showFooter && (position == itemCount - 1) -> 2
            addresses[position].address.isPostcodeOnly -> 1
            else -> if (displayHomeIcon) 0 else 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> PostcodeViewHolder.create(inflater, parent)
            2 -> FooterViewHolder.create(inflater, parent)
            else -> SelectAddressViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelectAddressViewHolder -> {
                // Only types 0 and 3 reach this holder, and neither is the footer, so position
                // indexes addresses directly.
                val address = addresses[position]
                holder.bind(
                    address,
                    isPostcodeViewType(position).not(),
                    isAddressViewType(position),
                    selectAddress
                )
                holder.updateContentDescription(
                    when {
                        address.isHighlighted && isAddressViewType(position) -> R.string.acc_currently_selected_address
                        isAddressViewType(position) -> R.string.acc_address_in_address_book
                        // A branch row uses the selected-branch text when highlighted; any other
                        // row falls to the branch-list text.
                        address.isHighlighted && isBranchViewType(position) -> R.string.acc_currently_selected_branch
                        else -> R.string.acc_branch_in_branch_list
                    },
                    address,
                    position
                )
            }
            is PostcodeViewHolder -> holder.bind(addresses[position], selectAddress)
            is FooterViewHolder -> holder.bindFooter(footerTextResourceId)
        }
    }
}
