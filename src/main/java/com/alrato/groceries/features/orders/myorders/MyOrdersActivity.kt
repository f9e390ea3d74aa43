/*
 * Hosts the my-orders navigation graph and shows the checkout UI only while the current
 * destination is the my-orders screen. setUpNavGraph inflates the graph, takes its start
 * destination from the "start_destination" extra, and passes all intent extras as the start
 * arguments. It also adds a listener that recomputes the checkout state from amendAllowed on every
 * destination change. updateCheckoutState combines the requested flag with the destination check
 * before it calls the base and animates the nav host.
 */
package com.alrato.groceries.features.orders.myorders

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BaseNavHostMelbeLioBinding
import com.alrato.groceries.R

class MyOrdersActivity : MyOrdersActivityBase<BaseNavHostMelbeLioBinding>() {
    override fun getComposeContainer(): ComposeView
        = binding.composeView

    private fun isOnMyOrdersScreen(): Boolean {
        return navController.currentDestination?.id == R.id.my_orders_screen
    }

    override fun updateCheckoutState(show: Boolean) {
        // For example, with show set to true on any other destination, visible is false and both
        // the base state and the nav host animation get false.
        val visible = show && isOnMyOrdersScreen()
        super.updateCheckoutState(visible)
        animateViewGroupVisibility(binding.navHost, visible)
    }

    /**
     * The host fragment is looked up again on every access rather than cached.
     */
    private val navController: NavController
        get() {
            val nav = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
            return nav.navController
        }

    private fun setUpNavGraph() {
        val firstDestination = intent.getIntExtra("start_destination", R.id.my_orders_screen)

        navController.apply {
            val graph = navInflater.inflate(R.navigation.my_orders_nav_graph)
            graph.setStartDestination(firstDestination)

            setGraph(graph, intent.extras)

            // The listener treats a null amendAllowed value as false.
            addOnDestinationChangedListener { _, _, _ ->
                updateCheckoutState(melbeLioViewModel.amendAllowed.value ?: false)
            }
        }
    }

    override fun inflateBinding() = BaseNavHostMelbeLioBinding.inflate(layoutInflater)

    override val screenName = "OrdersActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // This must run after setContentView so that findFragmentById can find the host fragment
        // in the inflated layout.
        setUpNavGraph()
    }
}
