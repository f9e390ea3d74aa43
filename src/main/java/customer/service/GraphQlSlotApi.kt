/*
 * Fetches the current slot for a customer order by running a GraphQL query through the base client
 * built from the Apollo client provider. Every request gets a policy of GraphQL type, whatever tag
 * it carries. The order id is wrapped in a slot input and sent as a present optional argument.
 */
package customer.service

import app.apiclient.ApolloClientProvider
import app.extensions.await
import app.network.RequestPolicy
import app.network.RequestType
import com.alrato.sdk.graphql.CurrentSlotQuery
import com.alrato.sdk.graphql.type.CurrentSlotInput
import com.apollographql.apollo3.api.Optional
import graphql.client.BaseGraphQlClient

@JvmSuppressWildcards
class GraphQlSlotApi(clientFactory: ApolloClientProvider) : BaseGraphQlClient(clientFactory), SlotApi {

    /**
     * The tag is ignored, so every query from this client shares the same GraphQL policy.
     */
    override fun createPolicies(tag: String): RequestPolicy = RequestPolicy.Builder().type(RequestType.GRAPHQL).build()

    override suspend fun getCurrentSlot(customerOrderId: String): CurrentSlotQuery.Data {
        val slotInput = CurrentSlotInput(customerOrderId)
        // Optional.present marks the order input as present. await suspends until the query result
        // arrives.
        return executeQuery(CurrentSlotQuery(Optional.present(slotInput))).await()
    }
}
