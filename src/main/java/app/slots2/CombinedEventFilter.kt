/*
 * Joins both conditions. combineTransform pairs the latest distinct authentication state with the
 * latest distinct booked slot, and it emits both policies together only when the order is not
 * amending and no slot counts as booked. Nothing is emitted until each source has produced a
 * value.
 */
package app.slots2

import app.datetime.DateFormatterUtils
import app.slot.booking.GetBookedSlot
import app.slotbooking.SlotBookingPolicy
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import ui.push.UiPushPermissions

class CombinedEventFilter(
    private val authEvents: Flow<AuthenticationState>,
    private val getBookedSlot: GetBookedSlot,
) : SlotEventSource {
  private val states: List<SlotBookingPolicy> =
      listOf(SlotBookingPolicy.WHEN_NOT_AMENDING, SlotBookingPolicy.WHEN_NO_SLOT_BOOKED)

  override fun events(): Flow<UiPushPermissions> =
      authEvents
          .distinctUntilChanged()
          .combineTransform(
              getBookedSlot
                  .observeBookedSlot()
                  .distinctUntilChanged(),
          ) { authState, slotInfo ->
            if (!authState.isAmendingFor() && !slotInfo.isBookedFor()) {
              emit(
                  UiPushPermissions(states),
              )
            }
          }
}

private fun AuthenticationState.isAmendingFor(): Boolean =
    customerOrderState.isAmending()

private fun CachedSlotInfo?.isBookedFor(): Boolean =
    this?.isBooked(CombinedBookedDateCheck) ?: false

private object CombinedBookedDateCheck : (String) -> Boolean {
  override fun invoke(date: String): Boolean =
      DateFormatterUtils.hasInstantPassed(date)
}
