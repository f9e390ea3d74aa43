/*
 * Renders the orders container in Compose and keeps the view binding's orders content visibility
 * in step with it. Both follow the orders flag of the state collected from the view model's
 * recommendations flow.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import databinding.FragmentHomeBinding
import homepage.OrdersState
import views.ordersContainerView

/** Composable content for the orders container. */
internal class OrdersComposable(private val fragment: HomeFragment, private val binding: FragmentHomeBinding) {
    /** Reads the current orders state. */
    companion object {
        fun ordersValue(state: androidx.compose.runtime.State<OrdersState>): OrdersState = readOrdersState(state)

        private fun readOrdersState(state: androidx.compose.runtime.State<OrdersState>): OrdersState = state.value
    }

    @Composable
    fun renderOrders() {
        val state = fragment.homeViewModel.observeRecommendations().collectAsStateWithLifecycle()
        // Keyed on the orders flag, this effect runs on first composition and again only when the
        // flag flips, setting the content view to visible or gone. New state with the same flag
        // leaves the view untouched.
        LaunchedEffect(readOrdersState(state).orders) {
            OrdersVisibilityCollector(binding, state).collect()
        }
        if (readOrdersState(state).orders) {
            ordersContainerView(
                viewState = readOrdersState(state),
                onOrderUpdate = fragment,
                showFooter = true,
                isOffline = fragment.homeViewModel.isOffline,
                onMyOrdersCheckNetwork = MyOrdersClickReference(fragment),
            )
        }
    }
}
