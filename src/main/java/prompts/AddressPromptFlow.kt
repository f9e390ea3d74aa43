/*
 * Derives which address prompt status applies by combining cached customer details, the
 * authentication state and the customer-details state. The result is recomputed whenever any of
 * these flows emits, once all of them have emitted at least once. Only a logged-in user in the
 * matching details state can get a prompt status; every other case emits IRRELEVANT.
 */
package prompts

import app.addressstatus.AddressStatus as AddressValidationStatus
import app.auth4.AuthClient as AuthenticatorClient
import app.ui.filterNot
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.customer.model.CustomerDetailsDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AddressPromptFlow(
    private val customerRepository: CustomerRepository,
    private val authenticator: AuthenticatorClient
) {
    fun observeAddressPrompt(): Flow<AddressValidationStatus> = customerRepository.getCachedCustomerDetails()
        .combine(authenticator.states) { customerDetails, authenticationState ->
            authenticationState to customerDetails
        }
        .combine(
            customerRepository.getCustomerDetailsState().filterNot { it is CustomerDetailsDataState.Refreshed }
        ) { result, detailsState ->
            val (state, customerDetails) = result
            if (state.isLoggedIn() && detailsState is CustomerDetailsDataState.Refreshed) {
                when {
                    // An incomplete account is checked first, so it wins over an unconfirmed
                    // address. Null details fall through to IRRELEVANT.
                    customerDetails?.hasIncompleteAccount() == true -> AddressValidationStatus.NO_ADDRESS
                    customerDetails?.hasUnconfirmedContactAddress() == true -> AddressValidationStatus.HAS_UNCONFIRMED_ADDRESS
                    else -> AddressValidationStatus.IRRELEVANT
                }
            } else {
                AddressValidationStatus.IRRELEVANT
            }
        }
}
