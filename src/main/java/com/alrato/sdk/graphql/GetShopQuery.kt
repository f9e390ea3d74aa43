/*
 * Describes the GetShop GraphQL query to the Apollo runtime, carrying one required shopId
 * variable. serializeVariables passes this instance to the generated variables adapter. adapter()
 * returns the parser that turns the response into Data, whose nullable getShop holds a __typename
 * and the ExistingShop fragment. The query text is sent as a single string that declares $shopId
 * as a non-null ID and includes every fragment ExistingShop depends on, such as prices,
 * quantities, promotions and product images.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetShopQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetShopQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.ExistingShop
import com.alrato.sdk.graphql.selections.GetShopQuerySelections
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Because this is a data class, two queries are equal exactly when their shopId values match.
 */
data class GetShopQuery(
  val shopId: String
) : com.apollographql.apollo3.api.Query<GetShopQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes shopId through the generated adapter, whose JSON key has to match the $shopId name
   * declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    GetShopQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetShopQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(GetShopQuerySelections.__root).build()

  data class Data(
    val getShop: GetShop?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * The fragment's fields are kept in a separate ExistingShop object rather than flattened here,
   * with the concrete __typename beside it.
   */
  data class GetShop(
    val __typename: String,
    val existingShop: ExistingShop
  )

  companion object {
    const val OPERATION_ID: String =
        "f3eeca0bd4ff4f7b120e61ae0e06a290e0017095bd08d50c1b09b81f7b871cd6"

    /**
     * ${'$'} inserts a literal dollar sign, since a bare $shopId inside a Kotlin string would be
     * taken as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetShop(${'$'}shopId: ID!) { getShop(shopId: ${'$'}shopId) { __typename ...ExistingShop } }  fragment ShopPrice on Price { amount currencyCode }  fragment ShopQuantity on Quantity { amount uom }  fragment ShopTrolleyItemPromotion on ShopTrolleyItemPromotion { promotionId promotionDescription promotionStatus }  fragment ProductImages on ProductImage { small medium large extraLarge }  fragment ShopTrolleyItemResponse on ShopTrolleyItem { itemId lineNumber ean quantity { __typename ...ShopQuantity } retailPrice { price { __typename ...ShopPrice } quantity { __typename ...ShopQuantity } } saving { __typename ...ShopPrice } totalPrice { __typename ...ShopPrice } promotions { __typename ...ShopTrolleyItemPromotion } productDetails { lineNumber name productImageUrls { __typename ...ProductImages } productType } }  fragment ShopTrolley on ShopTrolley { trolleyId totals { savingsFromRalteZo { __typename ...ShopPrice } totalEstimatedCost { __typename ...ShopPrice } } items { __typename ...ShopTrolleyItemResponse } }  fragment ExistingShop on Shop { id branchId trolley { __typename ...ShopTrolley } transactionId rescanId status }"

    const val OPERATION_NAME: String = "GetShop"
  }
}
