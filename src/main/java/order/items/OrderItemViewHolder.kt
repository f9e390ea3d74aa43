/*
 * Shows a customer-support row in a RecyclerView list. The public constructor inflates the
 * call-care actions layout into the parent without attaching it, and bind connects the row's click
 * to the listener.
 */
package order.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CallCareActionsBinding
import app.order2.CustomerSupportListener
import app.orderdetails.OrderDetailItem

class OrderItemViewHolder private constructor(
    private val binding: CallCareActionsBinding,
    private val listener: CustomerSupportListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        listener: CustomerSupportListener
    ) : this(
        binding = CallCareActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener = listener
    )

    /**
     * Each bind replaces the click listener, so a recycled holder forwards the support details of
     * the item it now shows.
     */
    fun bind(element: OrderDetailItem.CustomerSupport) {
        binding.callCareActions.setClickListener(View.OnClickListener {
            listener.showCustomerSupport(element.customerSupport)
        })
    }
}
