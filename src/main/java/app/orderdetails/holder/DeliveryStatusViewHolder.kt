/*
 * Renders a delivery tracking row by passing the item's delivery status to the tracking view,
 * which sets up its own state from it.
 */
package app.orderdetails.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeliveryTrackItemBinding
import app.orderdetails.OrderDetailItem

class DeliveryStatusViewHolder(private val binding: DeliveryTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching to the parent because RecyclerView attaches the item view itself.
     */
    constructor(parent: ViewGroup) : this(
        binding = DeliveryTrackItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    fun bind(deliveryTrack: OrderDetailItem.DeliveryTrack) {
        binding.deliveryTrackingView.setupStateFor(deliveryTrack.deliveryStatus)
    }
}
