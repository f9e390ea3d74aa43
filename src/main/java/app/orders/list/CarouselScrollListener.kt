package app.orders.list

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrato.groceries.shared.views.orders.card.OrderCardView

/**
 * Receives carousel scroll events and performs specific action where necessary
 *
 * Usage - assign this to the relevant RecyclerView for this to take effect
 *
 * @param layoutManager [LinearLayoutManager] of the affected [RecyclerView]
 */
class CarouselScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    /**
     * When the item at [position] holds an [OrderCardView] that reports it needs a relayout,
     * asks the layout manager to lay out again.
     */
    private fun relayoutTruncatedCardAt(position: Int) {
        layoutManager.findViewByPosition(position)?.let { itemView ->
            (itemView as ViewGroup).getChildAt(0)?.let { view ->
                if (view is OrderCardView && view.needsRelayout()) {
                    layoutManager.requestLayout()
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every onScrolled call, whatever dx and dy are, so both positions are checked
        // again each time.
        relayoutTruncatedCardAt(layoutManager.findFirstVisibleItemPosition())
        relayoutTruncatedCardAt(layoutManager.findLastVisibleItemPosition())
    }
}
