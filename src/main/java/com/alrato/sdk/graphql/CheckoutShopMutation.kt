/*
 * Checks out a shop, given a shop id and a scoId, through a GraphQL mutation and returns the
 * resulting shop state. serializeVariables writes both ids, and adapter() parses the reply into
 * Data. In Data, checkoutShop holds the ShopResponse fragment with trolley, items, totals and
 * status. The document nests fragments in a chain: ShopResponse spreads ShopTrolley, which spreads
 * ShopTrolleyItemResponse, which spreads the price, quantity, promotion and image fragments.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.CheckoutShopMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.CheckoutShopMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.selections.CheckoutShopMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @param shopId Defines the Shop identifier the user wants to checkout
 *
 * @param scoId Defines the scoId the user wants to checkout
 */
data class CheckoutShopMutation(
  val shopId: String,
  val scoId: String
) : com.apollographql.apollo3.api.Mutation<CheckoutShopMutation.Data> {
  /**
   * Unlike cancelOrder, checkoutShop is non-null in this model, so a successful parse always
   * carries a shop.
   */
  data class Data(
    val checkoutShop: CheckoutShop,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * __typename is requested beside the ShopResponse spread, so the fragment's fields can be tied
   * to the concrete type returned.
   */
  data class CheckoutShop(
    val __typename: String,
    val shopResponse: ShopResponse,
  )

  override fun name(): String = "CheckoutShop"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = CheckoutShopMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(CheckoutShopMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both shopId and scoId are declared as non-null ID variables in the document, so neither may
    // be left out.
    CheckoutShopMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * id() returns this fixed value; it is not computed from OPERATION_DOCUMENT at runtime.
     */
    const val OPERATION_ID: String =
        "a4afe408346fcdf450fd6ae41a32b34fdd89f296377547c347da269f6ef02244"

    const val OPERATION_NAME: String = "CheckoutShop"

    val OPERATION_DOCUMENT: String
      get() = "mutation CheckoutShop(\$shopId: ID!, \$scoId: ID!) { checkoutShop(shopId: \$shopId, scoId: \$scoId) { __typename ...ShopResponse } }  fragment ShopPrice on Price { amount currencyCode }  fragment ShopQuantity on Quantity { amount uom }  fragment ShopTrolleyItemPromotion on ShopTrolleyItemPromotion { promotionId promotionDescription promotionStatus }  fragment ProductImages on ProductImage { small medium large extraLarge }  fragment ShopTrolleyItemResponse on ShopTrolleyItem { itemId lineNumber ean quantity { __typename ...ShopQuantity } retailPrice { price { __typename ...ShopPrice } quantity { __typename ...ShopQuantity } } saving { __typename ...ShopPrice } totalPrice { __typename ...ShopPrice } promotions { __typename ...ShopTrolleyItemPromotion } productDetails { lineNumber name productImageUrls { __typename ...ProductImages } productType } }  fragment ShopTrolley on ShopTrolley { trolleyId totals { savingsFromRalteZo { __typename ...ShopPrice } totalEstimatedCost { __typename ...ShopPrice } } items { __typename ...ShopTrolleyItemResponse } }  fragment ShopResponse on Shop { id branchId trolley { __typename ...ShopTrolley } transactionId rescanId status }"
  }
}
