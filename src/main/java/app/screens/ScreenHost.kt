/*
 * Contract for the screen host: it consumes state and navigates, and controls the status bar,
 * reloads, dialogs, order details and screen-view logging.
 */
package app.screens

import bookslot.StateConsumer
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.home.activities.Navigator

interface ScreenHost : StateConsumer, Navigator {
    fun isStatusBarVisible(): Boolean
    fun reload()
    fun refresh()
    fun openSettings()
    fun setStatusBarColor(statusBarColor: Int)
    fun dismissDialog()
    fun openOrderDetails(orderId: String)
    fun logScreenView(sourceScreen: FirebaseScreen)
}
