/*
 * Describes the GraphQL mutation that creates a shop for a branch and membership number and
 * returns the shop with its trolley, for Apollo Kotlin to run. Apollo writes both constructor
 * values as the required ID variables through serializeVariables, sends the document under its
 * name and id, and reads the reply into Data with the adapter from adapter(). The shop fields live
 * in the ShopResponse fragment, which nests the trolley, its items, prices, quantities, promotions
 * and product images.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.CreateShopMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.CreateShopMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.selections.CreateShopMutationSelections
import com.alrato.sdk.graphql.type.Mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException

data class CreateShopMutation(
  val branchId: String,
  val membershipNumber: String
) : com.apollographql.apollo3.api.Mutation<CreateShopMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(CreateShopMutationSelections.__root)
    .build()

  override fun adapter(): Adapter<Data> = CreateShopMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateShopMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val createShop: CreateShop
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class CreateShop(
    val __typename: String,
    val shopResponse: ShopResponse
  )

  companion object {
    const val OPERATION_ID: String = "f94365b379dcd6050c0c65d8977696e967efd9b3212f1288efb99160dbb6f7bf"

    const val OPERATION_NAME: String = "CreateShop"

    val OPERATION_DOCUMENT: String
      get() = "mutation CreateShop(\$branchId: ID!, \$membershipNumber: ID!) { createShop(branchId: \$branchId, myWtrCardNo: \$membershipNumber) { __typename ...ShopResponse } }  fragment ShopPrice on Price { amount currencyCode }  fragment ShopQuantity on Quantity { amount uom }  fragment ShopTrolleyItemPromotion on ShopTrolleyItemPromotion { promotionId promotionDescription promotionStatus }  fragment ProductImages on ProductImage { small medium large extraLarge }  fragment ShopTrolleyItemResponse on ShopTrolleyItem { itemId lineNumber ean quantity { __typename ...ShopQuantity } retailPrice { price { __typename ...ShopPrice } quantity { __typename ...ShopQuantity } } saving { __typename ...ShopPrice } totalPrice { __typename ...ShopPrice } promotions { __typename ...ShopTrolleyItemPromotion } productDetails { lineNumber name productImageUrls { __typename ...ProductImages } productType } }  fragment ShopTrolley on ShopTrolley { trolleyId totals { savingsFromRalteZo { __typename ...ShopPrice } totalEstimatedCost { __typename ...ShopPrice } } items { __typename ...ShopTrolleyItemResponse } }  fragment ShopResponse on Shop { id branchId trolley { __typename ...ShopTrolley } transactionId rescanId status }"
  }
}
