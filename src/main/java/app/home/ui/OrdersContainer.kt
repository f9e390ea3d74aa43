/*
 * Hosts the home screen's order carousel, a horizontal RecyclerView inflated from an XML layout,
 * inside Compose through AndroidView. The factory block builds the view once, wiring the adapter,
 * layout manager, scroll listener, edge spacing and snapping. The update block runs on
 * recomposition: it toggles the title and hands new orders to the adapter. isOrderCompleted
 * supplies the title rule by checking whether the state holds exactly one completed order card.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.orders.list.CarouselAdapter
import app.orders.list.CarouselScrollListener
import homepage.OrdersState
import colors.ColorResolver
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.views.orders.card.OrderCardView.OrderCardListener
import com.alrato.sdk.services.orders.model.OrderStatus
import decoration.EdgeSpacingDecoration

@Composable
fun OrdersContainerView(
    ordersState: OrdersState,
    listener: OrderCardListener,
    compactCompletedOrder: Boolean,
    wismoEnabled: Boolean,
    onGoToMyOrders: () -> Unit,
) {
    AndroidView(
        factory = { ctx ->
            LayoutInflater.from(ctx)
                .inflate(R.layout.home_orders_container, null, false)
                .also { cardView ->
                    cardView.findViewById<View>(R.id.orders_container)
                        .setBackgroundColor(ColorResolver.resolveColor(ctx, colorResId = R.color.wEggshell))
                    val ordersRecycler = cardView.findViewById<RecyclerView>(R.id.orders_recycler).apply {
                        setBackgroundColor(ColorResolver.resolveColor(ctx, colorResId = R.color.wEggshell))
                    }
                    cardView.findViewById<View?>(R.id.home_orders_view_all).setOnClickListener {
                        onGoToMyOrders.invoke()
                    }
                    // One layout manager instance is shared by the recycler and the scroll
                    // listener, so the listener reads positions from the manager that lays out the
                    // items.
                    val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    // The adapter takes listener, wismoEnabled and compactCompletedOrder once, at
                    // creation, and later values of these parameters do not reach it;
                    // compactCompletedOrder is still reread in update for the title.
                    ordersRecycler.adapter = CarouselAdapter(listener, wismoEnabled, compactCompletedOrder)
                    ordersRecycler.layoutManager = layoutManager
                    ordersRecycler.addOnScrollListener(CarouselScrollListener(layoutManager = layoutManager))
                    ordersRecycler.addItemDecoration(
                        EdgeSpacingDecoration(
                            ordersRecycler.resources.getDimensionPixelSize(R.dimen.big_item_spacing),
                            ordersRecycler.resources.getDimensionPixelSize(R.dimen.default_four_dp)
                        )
                    )
                    LinearSnapHelper().attachToRecyclerView(ordersRecycler)
                }
        },
        update = { ordersView ->
            // The title is hidden only when a single completed order is shown outside compact mode
            ordersView.findViewById<View>(R.id.home_orders_title_container).visibility =
                if (compactCompletedOrder || !isOrderCompleted(ordersState)) View.VISIBLE else View.GONE

            val ordersAdapter = ordersView.findViewById<RecyclerView>(R.id.orders_recycler).adapter as CarouselAdapter
            if (ordersState.isVisible) {
                // When the state is not visible, the list is left untouched, so the adapter keeps
                // the orders it was last given.
                ordersAdapter.submitList(ordersState.orders)
            }
        })
}

/**
 * singleOrNull gives null for an empty list or for two or more orders, and null is not a Card, so
 * the result is false; two completed orders, for example, give false and keep the title visible.
 */
private fun isOrderCompleted(state: OrdersState): Boolean {
    return with(state.orders.singleOrNull()) {
        this is OrderListItem.Order.Card && this.orderStatus == OrderStatus.COMPLETED
    }
}
