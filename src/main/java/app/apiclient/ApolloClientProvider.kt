/*
 * Exposes one Apollo GraphQL client for callers to share.
 */
package app.apiclient

import com.apollographql.apollo3.ApolloClient

interface ApolloClientProvider {
    val apolloClient: ApolloClient
}
