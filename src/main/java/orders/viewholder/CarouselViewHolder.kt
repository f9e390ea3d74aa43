/*
 * Shows a horizontally scrolling list of order cards inside one row of the orders list. create()
 * sets up the horizontal LinearLayoutManager, a CarouselAdapter and edge spacing once per holder;
 * bind() submits the row's items and rewires scroll handling on every bind. One
 * EndlessScrollListener is kept per holder so its paging state lasts across binds, and reset()
 * lets a caller clear that state on recycling. Load-more requests go out through the
 * HorizontalLoadMoreListener with the adapter's count of selected cards.
 */
package orders.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.databinding.OrdersCarouselItemBinding
import app.orders.list.CarouselAdapter
import app.orders.list.CarouselScrollListener
import app.orders.list.HorizontalLoadMoreListener
import app.productlist.adapter.EndlessScrollListener
import app.productlist.adapter.Resettable
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import decoration.EdgeSpacingDecoration

class CarouselViewHolder private constructor(private val binding: OrdersCarouselItemBinding) :
    BaseOrderViewHolder(binding.root),
    Resettable {

    private var loadMoreListener: EndlessScrollListener? = null

    override fun applySpacing(shouldTakeFullSpacing: Boolean) {
        // Do nothing
    }

    fun bind(
        orderItem: OrderListItem.Carousel,
        horizontalLoadMoreListener: HorizontalLoadMoreListener
    ) {
        val carousel = binding.carousel
        // The as? cast gives null for any other adapter; then submitList is skipped and onLoadMore
        // reports 0.
        val adapter = carousel.adapter as? CarouselAdapter
        // A hard cast that holds because create() always installs a LinearLayoutManager.
        val linearLayoutManager = carousel.layoutManager as LinearLayoutManager
        adapter?.submitList(orderItem.items)
        // Drops the listeners added by the previous bind, including the CarouselScrollListener, so
        // they don't pile up across rebinds.
        carousel.clearOnScrollListeners()
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when an
        // OnFlingListener is already set, so the one from the previous bind is cleared first.
        carousel.onFlingListener = null
        // Reuse the existing load more listener so its state survives rebinding
        val listener =
            loadMoreListener ?: object : EndlessScrollListener(linearLayoutManager) {
                override fun onLoadMore() {
                    // Example: with 3 selected cards the listener receives 3; without a
                    // CarouselAdapter it receives 0.
                    val filledSlotCount = adapter?.countSelectedCards() ?: 0
                    horizontalLoadMoreListener.onLoadMore(filledSlotCount)
                }
            }
        carousel.addOnScrollListener(listener)
        carousel.addOnScrollListener(CarouselScrollListener(linearLayoutManager))
        // Stored so the next bind and reset() work on this same instance.
        this.loadMoreListener = listener
        // A new helper on each bind snaps the card nearest the centre into place after a fling.
        LinearSnapHelper().attachToRecyclerView(carousel)
    }

    // Reset load more listener when view holder is recycled.
    override fun reset() {
        // Does nothing before the first bind, when no listener exists yet.
        loadMoreListener?.reset()
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: OrderCardView.OrderCardListener,
            isWismoEnabled: Boolean,
            showCompactCompletedOrder: Boolean
        ): CarouselViewHolder {
            val binding = OrdersCarouselItemBinding.inflate(inflater, parent, false)
            val adapter =
                CarouselAdapter(listener, isWismoEnabled, showCompactCompletedOrder)
            val recyclerView = binding.carousel

            val layoutManager = LinearLayoutManager(binding.root.context,
                LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // Added here, once per holder, rather than in bind(), so repeated binds don't stack
            // decorations.
            recyclerView.addItemDecoration(
                    EdgeSpacingDecoration(
                            recyclerView.resources.getDimensionPixelSize(R.dimen.big_item_spacing),
                            recyclerView.resources.getDimensionPixelSize(R.dimen.default_four_dp)
                    )
            )

            return CarouselViewHolder(binding)
        }
    }
}
