/*
 * Reads the customer order id from the auth client's state on each access.
 */
package app.account4

import app.auth4.AuthClient

class CustomerOrderIdProvider(private val authenticator: AuthClient) {

    val customerOrderId: Int
        get() = authenticator.state.customerOrderId
}
