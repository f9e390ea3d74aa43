package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.ScanItemToShopTrolleyMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.ScanItemToShopTrolleyMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.ShopTrolley
import com.alrato.sdk.graphql.selections.ScanItemToShopTrolleyMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * shopId and ean map to the non-null ID! and String! variables and are always written. operationId
 * is an optional ID and is left out while Absent.
 */
data class ScanItemToShopTrolleyMutation(
  val shopId: String,
  val ean: String,
  val operationId: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo3.api.Mutation<ScanItemToShopTrolleyMutation.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * The document carries every fragment that ShopTrolley reaches, because ShopTrolleyItemResponse
   * needs ShopQuantity, ShopPrice, ShopTrolleyItemPromotion and ProductImages. Dropping one while
   * a spread still names it makes the document invalid. The \$ escapes keep the variable names
   * literal.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ): Unit = ScanItemToShopTrolleyMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun adapter(): Adapter<Data> =
      ScanItemToShopTrolleyMutation_ResponseAdapter.Data.obj()

  /**
   * Built from ScanItemToShopTrolleyMutationSelections rather than from the document text. A field
   * change needs both updated.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      Mutation.type
      ).selections(ScanItemToShopTrolleyMutationSelections.__root).build()

  /**
   * Unlike RefreshSessionMutation.Data, this field is non-null, so a parsed Data always holds a
   * trolley result.
   */
  data class Data(
    val scanItemToShopTrolley: ScanItemToShopTrolley,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * __typename is read alongside the ShopTrolley fragment data. The fragment is non-null, so every
   * result carries the trolley id, totals and items.
   */
  data class ScanItemToShopTrolley(
    val __typename: String,
    val shopTrolley: ShopTrolley,
  )

  companion object {
    const val OPERATION_ID: String =
        "29f5ea0ba402767dc67e385fdb4b8dac365ac785223a04c06c2af29721b57aaf"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation ScanItemToShopTrolley($shopId: ID!, $ean: String!, $operationId: ID) {
     *   scanItemToShopTrolley(shopId: $shopId, ean: $ean, operationId: $operationId) {
     *     __typename
     *     ...ShopTrolley
     *   }
     * }
     * fragment ShopPrice on Price {
     *   amount
     *   currencyCode
     * }
     * fragment ShopQuantity on Quantity {
     *   amount
     *   uom
     * }
     * fragment ShopTrolleyItemPromotion on ShopTrolleyItemPromotion {
     *   promotionId
     *   promotionDescription
     *   promotionStatus
     * }
     * fragment ProductImages on ProductImage {
     *   small
     *   medium
     *   large
     *   extraLarge
     * }
     * fragment ShopTrolleyItemResponse on ShopTrolleyItem {
     *   itemId
     *   lineNumber
     *   ean
     *   quantity {
     *     __typename
     *     ...ShopQuantity
     *   }
     *   retailPrice {
     *     price {
     *       __typename
     *       ...ShopPrice
     *     }
     *     quantity {
     *       __typename
     *       ...ShopQuantity
     *     }
     *   }
     *   saving {
     *     __typename
     *     ...ShopPrice
     *   }
     *   totalPrice {
     *     __typename
     *     ...ShopPrice
     *   }
     *   promotions {
     *     __typename
     *     ...ShopTrolleyItemPromotion
     *   }
     *   productDetails {
     *     lineNumber
     *     name
     *     productImageUrls {
     *       __typename
     *       ...ProductImages
     *     }
     *     productType
     *   }
     * }
     * fragment ShopTrolley on ShopTrolley {
     *   trolleyId
     *   totals {
     *     savingsFromRalteZo {
     *       __typename
     *       ...ShopPrice
     *     }
     *     totalEstimatedCost {
     *       __typename
     *       ...ShopPrice
     *     }
     *   }
     *   items {
     *     __typename
     *     ...ShopTrolleyItemResponse
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "mutation ScanItemToShopTrolley(\$shopId: ID!, \$ean: String!, \$operationId: ID) { scanItemToShopTrolley(shopId: \$shopId, ean: \$ean, operationId: \$operationId) { __typename ...ShopTrolley } }  fragment ShopPrice on Price { amount currencyCode }  fragment ShopQuantity on Quantity { amount uom }  fragment ShopTrolleyItemPromotion on ShopTrolleyItemPromotion { promotionId promotionDescription promotionStatus }  fragment ProductImages on ProductImage { small medium large extraLarge }  fragment ShopTrolleyItemResponse on ShopTrolleyItem { itemId lineNumber ean quantity { __typename ...ShopQuantity } retailPrice { price { __typename ...ShopPrice } quantity { __typename ...ShopQuantity } } saving { __typename ...ShopPrice } totalPrice { __typename ...ShopPrice } promotions { __typename ...ShopTrolleyItemPromotion } productDetails { lineNumber name productImageUrls { __typename ...ProductImages } productType } }  fragment ShopTrolley on ShopTrolley { trolleyId totals { savingsFromRalteZo { __typename ...ShopPrice } totalEstimatedCost { __typename ...ShopPrice } } items { __typename ...ShopTrolleyItemResponse } }"

    /**
     * Matches the operation name in OPERATION_DOCUMENT. Renaming one alone leaves them out of
     * step.
     */
    const val OPERATION_NAME: String = "ScanItemToShopTrolley"
  }
}
