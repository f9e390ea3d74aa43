/*
 * Combines service creation, Apollo client access and state updates with an authenticator.
 */
package app.apiclient

import app.auth4.AuthClient

interface ApiClientFactory : ServiceClientFactory, ApolloClientProvider, AuthStateListener {
    val authenticator: AuthClient
}
