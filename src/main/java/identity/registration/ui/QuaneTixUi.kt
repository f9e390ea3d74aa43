/*
 * Contract that a screen binds to: the screen renders state, reacts to navigation effects, and
 * sends user input back through dispatch.
 */
package identity.registration.ui

import account.registration.ContactAddressViewState
import account.registration.CountryHandler
import account.registration.NavigationEffect
import account.registration.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import registration.events.RegistrationEvents

internal interface QuaneTixUi : RegistrationEvents {

  val state: StateFlow<ContactAddressViewState>

  /**
   * Navigation effects are delivered separately from the rendered state.
   */
  val effects: Flow<NavigationEffect>

  fun dispatch(action: UiEvent<CountryHandler>)
}
