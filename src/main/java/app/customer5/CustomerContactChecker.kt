package app.customer5

import app.auth4.AuthClient
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.customer.model.CustomerDetailsDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Checks whether the customer has a contact address once a new session has
 * started and the customer details have been refreshed.
 */
class CustomerContactChecker(
    private val customerRepository: CustomerRepository,
    private val authenticator: AuthClient,
) {

    // Only an explicit `false` counts as missing; a timeout is treated as success.
    suspend fun checkContactAddressWithTimeout(): Boolean =
        withTimeoutOrNull(10000L) {
            // Each stage subscribes only after the previous one matches, so a Refreshed state
            // emitted before the NewSession event is not counted. The cached details are read only
            // after that refresh.
            newSessionEventsFlow()
                .flatMapLatest { refreshedDetailsFlow() }
                .flatMapLatest { customerRepository.getCachedCustomerDetails() }
                .map(::hasContactAddress)
                .first()
        } != false

    private fun newSessionEventsFlow(): Flow<AuthenticationEvent> =
        authenticator.events
            .filterFlow { it is AuthenticationEvent.NewSession }

    /**
     * Completes after the first Refreshed state, so later refreshes never restart the
     * cached-details read.
     */
    private fun refreshedDetailsFlow(): Flow<CustomerDetailsDataState> =
        customerRepository.getCustomerDetailsState()
            .filterFlow { it is CustomerDetailsDataState.Refreshed }

    /**
     * Null details yield false, which is reported as a missing address, unlike a timeout.
     */
    private fun hasContactAddress(customerDetails: CustomerDetails?): Boolean =
        customerDetails?.contactAddress != null

    /**
     * Filters a Flow to only emit values matching the predicate, and completes
     * immediately on the first match.
     */
    private fun <T> Flow<T>.filterFlow(predicate: (T) -> Boolean): Flow<T> =
        this
            .filter { item ->
                predicate(item)
            }
            .take(1)
}
