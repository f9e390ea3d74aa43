/*
 * Binds an order-details alert row. The item's view state goes into an information view. When the
 * item carries a call to action, a listener is installed that forwards the tap to the order action
 * listener. The secondary constructor inflates the binding, so callers pass only the parent and
 * the listener.
 */
package app.orderdetails.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailsAlertItemBinding
import app.orderdetails.OrderDetailItem
import app.trolley.orderaction.OrderActionListener
import com.alrato.groceries.shared.views.information.InformationView

class AlertViewHolder(private val binding: OrderDetailsAlertItemBinding, private val listener: OrderActionListener) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: OrderActionListener) : this(
        binding = OrderDetailsAlertItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        listener = listener
    )

    fun bind(alert: OrderDetailItem.ViewStateItem) {
        binding.informationView.setState(alert.viewState)

        alert.cta?.let { cta ->
            binding.informationView.setListener(object : InformationView.InformationListener() {
                override fun onCtaClick() {
                    // Only the cancel-payment-error action is handled, and it maps to
                    // onCancelPaymentErrorClick.
                    when (cta) {
                        is OrderDetailItem.ViewStateItem.CallToAction.CancelPaymentError -> listener.onCancelPaymentErrorClick()
                    }
                }
            })
        }
    }
}
