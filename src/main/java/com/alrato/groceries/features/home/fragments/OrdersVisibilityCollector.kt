package com.alrato.groceries.features.home.fragments

import android.view.View
import databinding.FragmentHomeBinding
import homepage.OrdersState

/** Shows or hides the orders content view according to the orders state. */
internal class OrdersVisibilityCollector(private val binding: FragmentHomeBinding, private val state: androidx.compose.runtime.State<OrdersState>) {
    fun collect() {
        // Uses GONE when the orders flag is false, so the view takes no space.
        binding.ordersContentView.visibility = if (OrdersComposable.ordersValue(state).orders) View.VISIBLE else View.GONE
    }
}
