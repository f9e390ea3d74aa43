/*
 * Hosts an order card row in the trolley list. bind hands the element's trolley item detail to the
 * OrderCardView as its view state and then attaches the listener given at construction, setting it
 * again on every bind.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemOrderCardBinding
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import trolley.TrolleyElement

class OrderCardViewHolder private constructor(
        private val binding: ItemOrderCardBinding,
        private val listener: OrderCardView.Listener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: OrderCardView.Listener) : this(
            ItemOrderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
    )

    fun bind(trolleyElement: TrolleyElement.Order.Card) {
        binding.orderCard.setViewState(trolleyElement.trolleyItemDetail)
        binding.orderCard.setListener(listener)
    }
}
