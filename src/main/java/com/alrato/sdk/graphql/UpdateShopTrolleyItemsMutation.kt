/*
 * Describes the UpdateShopTrolleyItems mutation for the Apollo Kotlin runtime. serializeVariables
 * writes shopId, item and operationId through the variables adapter, and adapter() reads the reply
 * into Data, whose UpdateShopTrolleyItems holds the ShopTrolley fragment. The fixed identifier,
 * name and document text come from the companion, and rootField supplies the compiled selection
 * tree that must agree with that document.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.UpdateShopTrolleyItemsMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.UpdateShopTrolleyItemsMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.ShopTrolley
import com.alrato.sdk.graphql.selections.UpdateShopTrolleyItemsMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.ShopTrolleyItemInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

data class UpdateShopTrolleyItemsMutation(
  val shopId: String,
  val item: ShopTrolleyItemInput,
  val operationId: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo3.api.Mutation<UpdateShopTrolleyItemsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = UpdateShopTrolleyItemsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(UpdateShopTrolleyItemsMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = UpdateShopTrolleyItemsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val updateShopTrolleyItems: UpdateShopTrolleyItems,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class UpdateShopTrolleyItems(
    val __typename: String,
    val shopTrolley: ShopTrolley,
  )

  companion object {
    const val OPERATION_ID: String = "a969e7018188c9d539f35529e83efa7c68457d2a66c1b90fd2d3e56dbc14901d"

    const val OPERATION_NAME: String = "UpdateShopTrolleyItems"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateShopTrolleyItems(${'$'}shopId: ID!, ${'$'}item: ShopTrolleyItemInput!, ${'$'}operationId: ID) { updateShopTrolleyItems(shopId: ${'$'}shopId, item: ${'$'}item, operationId: ${'$'}operationId) { __typename ...ShopTrolley } }  fragment ShopPrice on Price { amount currencyCode }  fragment ShopQuantity on Quantity { amount uom }  fragment ShopTrolleyItemPromotion on ShopTrolleyItemPromotion { promotionId promotionDescription promotionStatus }  fragment ProductImages on ProductImage { small medium large extraLarge }  fragment ShopTrolleyItemResponse on ShopTrolleyItem { itemId lineNumber ean quantity { __typename ...ShopQuantity } retailPrice { price { __typename ...ShopPrice } quantity { __typename ...ShopQuantity } } saving { __typename ...ShopPrice } totalPrice { __typename ...ShopPrice } promotions { __typename ...ShopTrolleyItemPromotion } productDetails { lineNumber name productImageUrls { __typename ...ProductImages } productType } }  fragment ShopTrolley on ShopTrolley { trolleyId totals { savingsFromRalteZo { __typename ...ShopPrice } totalEstimatedCost { __typename ...ShopPrice } } items { __typename ...ShopTrolleyItemResponse } }"
  }
}
