/*
 * Adds an address through a GraphQL mutation on a shared GraphQL client base, with every request
 * given a GraphQL-type policy.
 */
package app.addresses

import app.apiclient.ApolloClientProvider
import app.extensions.await
import app.network.RequestPolicy
import app.network.RequestType
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.account.graph.model.toNewAddress
import graphql.client.BaseGraphQlClient
import com.apollographql.apollo3.api.Optional

class GraphAddressService(clientFactory: ApolloClientProvider)
    : BaseGraphQlClient(clientFactory), AddAddressApi {

    /**
     * The tag is ignored, so every call gets the same policy.
     */
    override fun createPolicies(tag: String): RequestPolicy =
            RequestPolicy.Builder().type(RequestType.GRAPHQL).build()

    override suspend fun addAddress(
            defaultAddress: AddAddressRequest,
            setAsContactAddress: Boolean
    ): AddAddressMutation.Data {
        // The request is converted with toNewAddress, the second argument is always 2, and
        // setAsContactAddress passes through unchanged; all three are wrapped as present
        // Optionals.
        val mutation = AddAddressMutation(

                Optional.present(
                        defaultAddress.toNewAddress()
                ),
                Optional.present(
                        2
                ),
                Optional.present(
                        setAsContactAddress
                )

        )

        // Suspends on the executed mutation through await and returns its data.
        return executeMutation(mutation).await()
    }

    companion object
}
