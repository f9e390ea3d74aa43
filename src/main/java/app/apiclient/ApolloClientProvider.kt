package app.apiclient

import f5.b_2

interface ApolloClientProvider {
    /**
     * Exposes the shared apolloClient so callers need not hold the factory.
     */
    val apolloClient: b_2
}
