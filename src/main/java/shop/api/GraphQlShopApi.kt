/*
 * Implements ShopApi over GraphQL using the request methods inherited from BaseGraphQlClient.
 * Reads use executeQuery and changes use executeMutation. Each method suspends on await, takes the
 * shop fragment out of the response data, passes it to checkResponse and returns that same
 * fragment.
 */
package shop.api

import apiresponse.checkResponse
import app.apiclient.ApolloClientProvider
import app.extensions.await
import app.network.RequestPolicy
import app.network.RequestType
import com.alrato.sdk.graphql.CheckoutShopMutation
import com.alrato.sdk.graphql.CreateShopMutation
import com.alrato.sdk.graphql.GetShopQuery
import com.alrato.sdk.graphql.ShopStatusQuery
import com.alrato.sdk.graphql.fragment.ExistingShop
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.fragment.ShopStatusResponse
import graphql.client.BaseGraphQlClient

internal class GraphQlShopApi(
    clientFactory: ApolloClientProvider
) : BaseGraphQlClient(clientFactory), ShopApi {

    /**
     * The tag is ignored, so every request from this client gets a newly built policy of type
     * GRAPHQL.
     */
    override fun createPolicies(tag: String) = RequestPolicy
        .RequestPolicyBuilder()
        .type(RequestType.GRAPHQL)
        .build()

    /**
     * If getShop or its existingShop fragment is null, the `!!` throws a NullPointerException
     * before checkResponse can run.
     */
    override suspend fun fetchShop(shopId: String): ExistingShop =
        executeQuery(GetShopQuery(shopId))
            .await()
            .getShop
            ?.existingShop!!
            .also { it.checkResponse() }

    /**
     * Sends the same kind of query as fetchShop but selects the status fragment, and throws in the
     * same way when either level is null.
     */
    override suspend fun fetchShopStatus(shopId: String): ShopStatusResponse =
        executeQuery(ShopStatusQuery(shopId))
            .await()
            .getShop
            ?.shopStatusResponse!!
            .also { it.checkResponse() }

    /**
     * The mutation's createShop field is read directly with no null handling, and checkResponse
     * runs on the result before it is returned.
     */
    override suspend fun createShop(branchId: String, membershipNumber: String): ShopResponse =
        executeMutation(CreateShopMutation(branchId, membershipNumber))
            .await()
            .createShop.shopResponse
            .also { it.checkResponse() }

    /**
     * Has the same shape as createShop, but passes both the shop id and scoId into
     * CheckoutShopMutation.
     */
    override suspend fun checkoutShop(shopId: String, scoId: String): ShopResponse =
        executeMutation(CheckoutShopMutation(shopId, scoId))
            .await()
            .checkoutShop.shopResponse
            .also { it.checkResponse() }
}
