/*
 * Slot-booking callbacks extended with reporting which FirebaseScreen the user came from.
 */
package bookslot2

import app.slotbooking2.SlotBookingCallbacks
import com.alrato.analytics.firebase.models.FirebaseScreen

interface ScreenTracker : SlotBookingCallbacks {

    fun trackScreen(sourceScreen: FirebaseScreen)
}
