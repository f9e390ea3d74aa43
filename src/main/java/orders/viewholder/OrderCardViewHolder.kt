/*
 * Holds one order card that can be laid out either at full width or at a narrower width taken from
 * the my_orders_carousel resources. applySpacing() chooses the width and side margins for that
 * role, bind() builds the card's view state from the order data and flags through
 * OrderCardStateFactory, and setTopSpacing() sets the top margin from the row's TopSpacing. The
 * public constructor inflates the binding; the private one stores it together with the card
 * listener.
 */
package orders.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderCardItemBinding
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import com.alrato.groceries.shared.views.orders.card.state.OrderCardStateFactory

class OrderCardViewHolder private constructor(
    private val binding: OrderCardItemBinding,
    private val listener: OrderCardView.OrderCardListener
) : BaseOrderViewHolder(binding.root) {

    constructor(
        inflater: LayoutInflater,
        parent: ViewGroup,
        listener: OrderCardView.OrderCardListener
    ) : this(
        binding = OrderCardItemBinding.inflate(inflater, parent, false),
        listener = listener
    )

    override fun applySpacing(shouldTakeFullSpacing: Boolean) {
        with(binding) {
            val resources = root.resources
            if (shouldTakeFullSpacing) {
                // Full-width mode passes no percentage or width compensation and uses
                // margin_default on both sides.
                percentageLayout.setPercentageWidth(-1)

                val spacing = resources.getDimensionPixelSize(R.dimen.margin_default)
                orderCard.setHorizontalMargins(spacing, spacing)
            } else {
                // Otherwise the width comes from the carousel percentage and a pixel compensation,
                // with six-dp margins on each side.
                percentageLayout.setPercentageWidth(
                    resources.getInteger(R.integer.my_orders_carousel_layout_percentage),
                    resources.getDimensionPixelSize(R.dimen.my_orders_carousel_width_compensation)
                )

                val spacing = resources.getDimensionPixelSize(R.dimen.default_six_dp)
                orderCard.setHorizontalMargins(spacing, spacing)
            }
        }
    }

    fun bind(
        data: OrderCardData,
        isWismoEnabled: Boolean,
        showCompactCompletedOrder: Boolean,
        carouselIndex: Int = 0
    ) {
        with(binding.orderCard) {
            // showNewAmendIcon is fixed to true for every card; carouselIndex is 0 when the caller
            // omits it.
            val viewState = OrderCardStateFactory.create(
                order = data,
                showNewAmendIcon = true,
                isWismoEnabled = isWismoEnabled,
                showCompactCompletedOrder = showCompactCompletedOrder,
                carouselIndex = carouselIndex
            )
            setViewState(viewState)
            // The listener is set again on every bind, after the view state is applied.
            setListener(listener)
        }
    }

    fun setTopSpacing(topSpacing: OrderListItem.TopSpacing) {
        // Any value other than none gets order_card_short_margin_top; none gets 0.
        val shouldTakeSpacing = !topSpacing.isNone
        val resources = itemView.resources
        val spacing = if (shouldTakeSpacing) {
            resources.getDimensionPixelSize(R.dimen.order_card_short_margin_top)
        } else {
            0
        }
        with(binding.percentageLayout) {
            // This cast holds only while percentageLayout's params are RecyclerView.LayoutParams,
            // which is the case for the item's root view.
            val layoutParams = this.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = spacing
            // Assigning the params again requests a layout pass, so the new margin takes effect.
            this.layoutParams = layoutParams
        }
    }
}
