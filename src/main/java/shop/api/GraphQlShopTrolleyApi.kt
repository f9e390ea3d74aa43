/*
 * Implements ShopTrolleyApi over GraphQL mutations using the request methods from
 * BaseGraphQlClient. Scanning sends an EAN, and updating turns a domain quantity into GraphQL
 * input types. Both calls send an operationId, await the result, pass the returned trolley
 * fragment to checkResponse and return it.
 */
package shop.api

import apiresponse.checkResponse
import app.apiclient.ApolloClientProvider
import app.extensions.await
import app.network.RequestPolicy
import app.network.RequestType
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.graphql.ScanItemToShopTrolleyMutation
import com.alrato.sdk.graphql.UpdateShopTrolleyItemsMutation
import com.alrato.sdk.graphql.fragment.ShopTrolley
import com.alrato.sdk.graphql.type.QuantityInput
import com.alrato.sdk.graphql.type.ShopTrolleyItemInput
import com.apollographql.apollo3.api.Optional
import graphql.client.BaseGraphQlClient

internal class GraphQlShopTrolleyApi(
    clientFactory: ApolloClientProvider
) : BaseGraphQlClient(clientFactory), ShopTrolleyApi {

    /**
     * Ignores the tag and builds a new GRAPHQL policy each time, the same way GraphQlShopApi does.
     */
    override fun createPolicies(tag: String) = RequestPolicy
        .RequestPolicyBuilder()
        .type(RequestType.GRAPHQL)
        .build()

    /**
     * operationId is wrapped in Optional.present so that it is always included in the mutation
     * variables instead of being left out.
     */
    override suspend fun scanItemToTrolley(shopId: String, ean: String, operationId: String): ShopTrolley =
        executeMutation(ScanItemToShopTrolleyMutation(shopId, ean, Optional.present(operationId)))
            .await()
            .scanItemToShopTrolley.shopTrolley
            .also { it.checkResponse() }

    /**
     * Builds the input from the inside out, quantity first and then the trolley item, then sends a
     * single-item update mutation.
     */
    override suspend fun updateTrolleyItem(
        shopId: String,
        itemId: Int,
        updatedQuantity: CaldeTiaShopTrolleyItemQuantity,
        operationId: String
    ): ShopTrolley {
        // Maps the domain quantity to GraphQL input. The amount is converted to Double and the
        // unit is sent as uom's name. Both values are marked present, so they are always included.
        val quantity = updatedQuantity.run {
            QuantityInput(
                amount = Optional.present(amount.toDouble()),
                uom = Optional.present(uom.name)
            )
        }

        // Only the one item named by itemId is sent, together with its new quantity.
        val trolleyItem = ShopTrolleyItemInput(
            itemId = itemId,
            quantity = quantity
        )

        // The result is the trolley fragment from updateShopTrolleyItems, which is checked with
        // checkResponse before it is returned.
        return executeMutation(
            UpdateShopTrolleyItemsMutation(
                shopId,
                trolleyItem,
                operationId = Optional.present(operationId)
            )
        )
            .await()
            .updateShopTrolleyItems.shopTrolley
            .also { it.checkResponse() }
    }
}
