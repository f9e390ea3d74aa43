package order.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cutoff.binding.CutOffBinder
import app.databinding.OrderActionsBinding
import app.orderdetails.OrderActions
import cutoff.CutOffListener

/**
 * [ViewHolder][RecyclerView.ViewHolder] implementation for populating [OrderActions] into
 * its view. The holder is responsible for setting binding listeners on the underlaying
 * view and defers handling the click events to the supplied [OrderItemListener].
 *
 * @param binding The [OrderActionsBinding] instance.
 * @param listener The listener interested in order action click events.
 */
class OrderViewHolder(
    private val binding: OrderActionsBinding,
    private val listener: OrderItemListener,
) : RecyclerView.ViewHolder(binding.root), CutOffListener {

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    constructor(inflater: LayoutInflater, parent: ViewGroup, listener: OrderItemListener) : this(
        binding = OrderActionsBinding.inflate(inflater, parent, false),
        listener = listener,
    )

    /**
     * Created once per holder and rebound on every bind, so it is reused when the row is recycled.
     */
    private val actionsPresenter = CutOffBinder(binding, listener)

    fun bind(orderActions: OrderActions) {
        updateActions(orderActions)

        // Click listeners are set on every bind. Each one forwards to the listener and ignores the
        // clicked view.
        binding.secondaryClickListener = ::onContactClicked
        binding.primaryClickListener = ::onCancelClicked
        binding.tertiaryClickListener = ::onDetailsClicked
        binding.cancelEnabled = orderActions.canCheckout
        binding.amendEnabled = orderActions.canChangeSlot
    }

    /**
     * Refreshes only the cut-off actions. Click listeners and enabled flags stay unchanged.
     */
    fun updateActions(orderActions: OrderActions) {
        actionsPresenter.bind(orderActions)
    }

    private fun onContactClicked(@Suppress("UNUSED_PARAMETER") view: View) = listener.onContactStore()

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) = listener.onCancelOrder()

    private fun onDetailsClicked(@Suppress("UNUSED_PARAMETER") view: View) = listener.onViewDetails()

    /**
     * @see CutOffListener.onMinutesUntilCutOff for more details.
     */
    override fun onMinutesUntilCutOff(minutesUntilCutOff: Int) = actionsPresenter.onMinutesUntilCutOff(minutesUntilCutOff)
}
