/*
 * Opens one order's details inside MyOrdersActivity; arguments builds the extras bundle, and
 * openOrderDetails adds a shared-element scene transition when transition views are given.
 */
package app.navigation3

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.formatting.createSceneTransitionOptions
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity
import order.transition.SharedElements

class OrderDetailsNavigator(
    private val activity: FragmentActivity,
    private val orderId: String,
    private val transitionViews: SharedElements? = null,
    private val fromActivity: Boolean = true,
) {

    /**
     * A new bundle is built on each read; has_transition is set only when views exist, and
     * start_destination with from_activity only when fromActivity is true, which is the default.
     */
    val arguments: Bundle get() = Bundle().apply {
        putString("order_id", orderId)
        if (transitionViews != null) {
            putBoolean("has_transition", true)
        }

        if (fromActivity) {
            putInt("start_destination", R.id.order_details_screen)
            putBoolean("from_activity", true)
        }
    }

    fun openOrderDetails() {
        val arguments = Intent(activity, MyOrdersActivity::class.java).putExtras(arguments)
        val options = transitionViews?.let {
            createSceneTransitionOptions(activity, it).toBundle()
        }

        activity.startActivity(arguments, options)
    }
}
