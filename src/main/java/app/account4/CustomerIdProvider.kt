/*
 * Reads the customer id from the factory authenticator's state on each access, and calling the
 * instance returns the same value.
 */
package app.account4

import app.apiclient.ApiClientFactory

class CustomerIdProvider(private val clientFactory: ApiClientFactory) {

    val customerId: Int
        get() = clientFactory.authenticator.state.customerId

    operator fun invoke(): Int = customerId
}
