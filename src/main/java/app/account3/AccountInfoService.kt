/*
 * Fetches account info and membership data through the GraphQL base client, and refuses before
 * querying when the session is logged out. Each call reads the current authentication state from
 * the injected lambda, then runs the query and suspends until the result arrives. createPolicies
 * maps an operation tag to its request policy.
 */
package app.account3

import app.apiclient.ApolloClientProvider
import app.extensions.await
import graphql.client.BaseGraphQlClient
import app.network.RequestPolicy
import app.network.RequestType
import com.alrato.sdk.graphql.GetAccountInfoAndMembershipQuery
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

@JvmSuppressWildcards
class AccountInfoService(
    clientFactory: ApolloClientProvider,
    private val authenticationState: () -> AuthenticationState,
) : BaseGraphQlClient(clientFactory), AccountInfoFetcher {

    override fun createPolicies(tag: String): RequestPolicy {
        // Only the GetAccountInfoAndMembership tag has a policy, a plain GraphQL one; any other
        // tag throws IllegalArgumentException.
        when (tag) {
            "GetAccountInfoAndMembership" -> RequestPolicy.RequestPolicyBuilder()
                .type(RequestType.GRAPHQL)
                .build()
            else -> throw IllegalArgumentException("Unknown tag")
        }.let { policy: RequestPolicy ->
            return policy
        }
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun fetchAccountInfo():GetAccountInfoAndMembershipQuery.Data {
        // The state is read on every call, so a logout after construction still stops the query
        // before it is executed.
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("getAccountProfile requires authentication")
        }

        return executeQuery(
            GetAccountInfoAndMembershipQuery(),
        ).await()
    }
}
