package app.usecase

import app.auth4.AuthClient
import app.customer4.CustomerDataStore
import kotlinx.coroutines.flow.Flow

/**
 * Streams whether the signed-in customer's rewards tab badge is visible; it stays visible until
 * the rewards screen hides it for that customer.
 */
class ObserveBrimeRixMembership(
    private val authenticator: AuthClient,
    private val customerDataStore: CustomerDataStore,
) {
    operator fun invoke(): Flow<Boolean> =
        customerDataStore.observeCustomer(authenticator.state.customerId.toString())
}
