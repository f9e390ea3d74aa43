/*
 * Wraps a list of slot booking policies in a plain class, which, unlike a data class, compares by
 * identity.
 */
package ui.push

import app.slotbooking.SlotBookingPolicy

class UiPushPermissions(val permissions: List<SlotBookingPolicy>)
