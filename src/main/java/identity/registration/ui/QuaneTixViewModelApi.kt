/*
 * Public face of the marketing-preferences view model. Screens read state and events and push
 * actions through dispatch, and the QuaneTixContract and RegistrationEvents members come along
 * with it.
 */
package identity.registration.ui

import account.registration.ContactAddressActions
import account.registration.QuaneTixScreenViewState
import account.registration.RegistrationScreenEvent
import account.registration.ScreenAction
import app.marketing4.QuaneTixContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import registration.events.RegistrationEvents

interface QuaneTixViewModelApi :
  QuaneTixContract,
  RegistrationEvents {

  public val state: StateFlow<QuaneTixScreenViewState>
  /**
   * Typed as a read-only Flow so callers can collect events but cannot emit them.
   */
  public val events: Flow<RegistrationScreenEvent>

  /**
   * Dispatch an Action to this view model
   */
  public fun dispatch(action: ScreenAction<ContactAddressActions>)
}
