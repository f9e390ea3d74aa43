/*
 * Shows an order summary in a RecyclerView list as a dark action button labelled with the pay-now
 * text. The public constructor inflates the button layout into the parent without attaching it,
 * which leaves adding the view to the RecyclerView. bind then sets the label, the click handler
 * and the margins.
 */
package order.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GenericActionDarkButtonBinding
import app.order2.OrderUpdateListener
import app.orderdetails.OrderDetailItem
import com.alrato.groceries.R

class OrderCardViewHolder private constructor(
    private val binding: GenericActionDarkButtonBinding,
    private val listener: OrderUpdateListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        listener: OrderUpdateListener
    ) : this(
        binding = GenericActionDarkButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener = listener
    )

    /**
     * This runs again each time the holder is reused, so the listener and margins are reset every
     * time. A click passes the summary's order id and order value to the listener.
     */
    fun bind(element: OrderDetailItem.OrderSummary) {
        with(binding) {
            setText(itemView.context.getString(R.string.order_card_cta_pay_now))
            setClickListener(View.OnClickListener {
                listener.onOrderUpdated(element.orderId, element.orderValue)
            })
            // Gives the button default horizontal margins and medium-large vertical margins; the
            // root's layout params must be MarginLayoutParams for this cast to work.
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val defaultMargin = itemView.resources.getDimensionPixelSize(R.dimen.margin_default)
                val bigMargin = itemView.resources.getDimensionPixelSize(R.dimen.margin_medium_large)
                setMargins(defaultMargin, bigMargin, defaultMargin, bigMargin)
            }
        }
    }
}
