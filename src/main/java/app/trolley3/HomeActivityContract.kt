/*
 * Defines what the home activity exposes: state consumption, slot-booking callbacks and
 * navigation, plus refresh, status-bar, back, screen-logging and order-detail calls.
 */
package app.trolley3

import app.slotbooking2.SlotBookingCallbacks
import bookslot.StateConsumer
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.home.activities.Navigator

interface HomeActivityContract : StateConsumer, SlotBookingCallbacks, Navigator {
    fun refresh()
    fun setStatusBarColor(statusBarColor: Int)
    fun goBack()
    fun logScreenView(sourceScreen: FirebaseScreen)
    fun openOrderDetails(orderId: String)
}
