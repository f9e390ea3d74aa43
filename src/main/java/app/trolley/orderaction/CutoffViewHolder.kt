/*
 * Binds one order notice row that has a dark and a light action button. The notice subtype decides
 * whether the cutoff message shows and whether the dark button is enabled and wired to close the
 * listener. It also decides whether the light customer support button appears.
 */
package app.trolley.orderaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.OrderDetailsListItemImmutableActionsBinding
import helpers.setGone
import helpers.setVisible
import app.orderdetails.OrderDetailItem

internal class CutoffViewHolder(
    private val binding: OrderDetailsListItemImmutableActionsBinding,
    private val listener: OrderActionListener
) : RecyclerView.ViewHolder(binding.root) {
    constructor(inflater: LayoutInflater, parent: ViewGroup, listener: OrderActionListener) : this(
        OrderDetailsListItemImmutableActionsBinding.inflate(inflater, parent, false),
        listener
    )

    fun bindOrderAction(orderAction: OrderDetailItem.Notice) {
        val cutoffActionMessage = binding.cutoffActionMessage
        cutoffActionMessage.isVisible = orderAction is OrderDetailItem.Notice.Padding

        // Every subtype except Spacer enables the dark button and routes its click to
        // listener.close().
        if (orderAction !is OrderDetailItem.Notice.Spacer) {
            binding.setShopClickListener { listener.close() }
            binding.darkActionButton.actionButton.isEnabled = true
        } else {
            binding.darkActionButton.actionButton.isEnabled = false
        }

        // The light button and its spacer are set in both branches, so a reused holder does not
        // keep their visibility from an earlier notice.
        if (orderAction is OrderDetailItem.Notice.CustomerSupportNotice) {
            binding.setCallCustomerCareClickListener {
                listener.showCustomerSupport(orderAction.customerSupport)
            }
            binding.lightActionButton.actionButton.setVisible()
            binding.buttonSpacer.setVisible()
        } else {
            binding.lightActionButton.actionButton.setGone()
            binding.buttonSpacer.setGone()
        }
    }
}
