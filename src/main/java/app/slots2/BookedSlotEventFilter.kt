/*
 * Emits WHEN_NO_SLOT_BOOKED whenever the observed booked slot changes to a value that does not
 * count as booked.
 */
package app.slots2

import app.datetime.DateFormatterUtils
import app.slot.booking.GetBookedSlot
import app.slotbooking.SlotBookingPolicy
import com.alrato.database.feature.slot.CachedSlotInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import ui.push.UiPushPermissions

class BookedSlotEventFilter(
    private val getBookedSlot: GetBookedSlot,
) : SlotEventSource {
  private val states: List<SlotBookingPolicy> =
      listOf(SlotBookingPolicy.WHEN_NO_SLOT_BOOKED)

  override fun events(): Flow<UiPushPermissions> {
    // observeBookedSlot is called when events() runs, but the slot stream is only collected once
    // the returned flow is collected.
    val bookedSlots = getBookedSlot
        .observeBookedSlot()
        .distinctUntilChanged()
    return flow {
      bookedSlots
          .collect {
            if (!it.isBookedFor()) {
              emit(UiPushPermissions(states))
            }
          }
    }
  }
}

/**
 * A null cached slot yields false, so a missing slot lets the permission through.
 */
private fun CachedSlotInfo?.isBookedFor(): Boolean =
    this?.isBooked(BookedSlotDateCheck) ?: false

/**
 * The date check handed to isBooked reports whether the instant in the given date string has
 * passed.
 */
private object BookedSlotDateCheck : (String) -> Boolean {
  override fun invoke(date: String): Boolean =
      DateFormatterUtils.hasInstantPassed(date)
}
