/*
 * Checks the authentication state, then runs the campaigns query, and turns a response with errors
 * or one with no data into a thrown exception, so callers get either the data or an exception.
 */
package campaigns

import app.apiclient.ApolloClientProvider
import app.network.RequestPolicy
import app.network.RequestType
import com.alrato.sdk.graphql.GetCampaignsQuery
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.shared.graphql.exceptions.InvalidResponseException
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import app.extensions.toResponseException
import graphql.client.BaseGraphQlClient

/**
 * Fetches the campaigns over GraphQL. Like the other GraphQL clients, a logged-out caller gets
 * UnauthorizedRequestException and no query is sent.
 */
@JvmSuppressWildcards
class CampaignRepository(
    clientFactory: ApolloClientProvider,
    private val authenticationState: () -> AuthenticationState
) : BaseGraphQlClient(clientFactory), CampaignDataSource {

    /**
     * Requests from this client are typed as GraphQL whatever tag is passed in.
     */
    override fun createPolicies(tag: String): RequestPolicy =
        RequestPolicy.RequestPolicyBuilder().type(RequestType.GRAPHQL).build()

    override suspend fun fetchCampaigns(): GetCampaignsQuery.Data {
        // The state is read afresh through the supplied function on every call.
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("fetchCampaigns requires authentication")
        }
        val response = executeQuery(GetCampaignsQuery()).execute()
        if (response.hasErrors()) {
            throw response.toResponseException()
        }
        // Errors are checked before data, so a response carrying both errors and data still
        // throws.
        return response.data ?: throw InvalidResponseException("Response & data cannot be null")
    }
}
