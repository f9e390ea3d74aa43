/*
 * Turns authentication states into permission pushes. Each distinct state whose customer order is
 * not amending emits WHEN_NOT_AMENDING, and amending states emit nothing.
 */
package app.slots2

import app.slotbooking.SlotBookingPolicy
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import ui.push.UiPushPermissions

class AmendingEventFilter(
    private val authEvents: Flow<AuthenticationState>,
) : SlotEventSource {
  private val states: List<SlotBookingPolicy> =
      listOf(SlotBookingPolicy.WHEN_NOT_AMENDING)

  override fun events(): Flow<UiPushPermissions> = flow {
    // distinctUntilChanged drops consecutive equal states, so a repeated non-amending state does
    // not push twice in a row.
    authEvents
        .distinctUntilChanged()
        .collect {
          if (!it.isAmendingFor()) {
            emit(UiPushPermissions(states))
          }
        }
  }
}

private fun AuthenticationState.isAmendingFor(): Boolean =
    customerOrderState.isAmending()
