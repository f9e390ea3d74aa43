/*
 * Fetches the addressee and address once, when the view model is created, and publishes them as
 * the confirmation screen's state. Until the fetch completes, state holds a default
 * RegistrationConfirmationViewState.
 */
package identity.registration.ui

import account.registration.RegistrationConfirmationViewState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branch.availability.AddressWithContactFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationViewModel internal constructor(
  private val getRegistrationInfo: AddressWithContactFetcher,
) : ViewModel() {

  private val mutableState: MutableStateFlow<RegistrationConfirmationViewState> =
    MutableStateFlow(RegistrationConfirmationViewState())
  public val state: StateFlow<RegistrationConfirmationViewState> = mutableState.asStateFlow()

  init {
    viewModelScope.launch {
      // Destructuring takes the addressee from the first component of the fetched value and the
      // address from the second.
      val (addressee, address) = getRegistrationInfo.fetchAddressPair()

      // The previous state is discarded and replaced as a whole.
      mutableState.update { _ ->
        RegistrationConfirmationViewState(addressee = addressee, address = address)
      }
    }
  }
}
