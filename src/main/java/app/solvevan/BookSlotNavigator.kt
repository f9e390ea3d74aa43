/*
 * Navigation contract for slot booking; goToBookSlot can be called with no slot because its
 * parameter defaults to null.
 */
package app.solvevan

import app.slot.ShoppingSlot
import com.alrato.analytics.firebase.models.FirebaseScreen

interface BookSlotNavigator {
    fun goToBookSlot(navigationInfo: ShoppingSlot? = null)
    fun openOrderDetails(orderId: String)
    fun logScreenView(sourceScreen: FirebaseScreen)
}
