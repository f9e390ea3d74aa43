package com.alrato.groceries.features.home.fragments

/** Function reference that forwards "go to my orders" clicks to the fragment. */
internal class MyOrdersClickReference(private val fragment: HomeFragment) : () -> Unit {
    fun dispatchMyOrdersCheckNetwork() {
        fragment.onGoToMyOrdersCheckNetwork()
    }

    /**
     * Forwards to the fragment's network-checking handler for the my-orders destination.
     */
    override fun invoke() {
        dispatchMyOrdersCheckNetwork()
    }
}
