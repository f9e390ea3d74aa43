/*
 * Binds one order summary row: it builds the row's view state with OrderSummaryViewStateFactory,
 * gives it to the data binding, and reports clicks on the container with the order's id.
 */
package orders.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.OrderSummaryItemBinding
import app.order.OrderActionListener
import app.order.OrderSummaryViewStateFactory
import com.alrato.groceries.shared.viewmodels.order.OrderSummaryData

class OrderSummaryViewHolder private constructor(private val binding: OrderSummaryItemBinding) :
    BaseOrderViewHolder(binding.root) {

    /**
     * The spacing flag is ignored for this row type.
     */
    override fun applySpacing(shouldTakeFullSpacing: Boolean) {
        // Do nothing
    }

    fun bind(orderSummaryData: OrderSummaryData, listener: OrderActionListener) {
        val viewState = OrderSummaryViewStateFactory.createViewState(orderSummaryData)
        binding.orderItem = viewState
        // The click handler is replaced on each bind, so a recycled row reports only its current
        // order's id.
        binding.container.setOnClickListener { listener.onOrderSelected(viewState.orderSummaryData.id) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): OrderSummaryViewHolder {
            val binding = OrderSummaryItemBinding.inflate(inflater, parent, false)
            return OrderSummaryViewHolder(binding)
        }
    }
}
