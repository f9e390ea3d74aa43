/*
 * Apollo compiled selections for scanning one item into a shop trolley: scanItemToShopTrolley is
 * called with ean, operationId and shopId, each filled from the operation variable of the same
 * name, and the returned trolley is read through ShopTrolleySelections.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ShopTrolleySelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopTrolley
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object ScanItemToShopTrolleyMutationSelections {
  private val __scanItemToShopTrolley = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ShopTrolley", listOf("ShopTrolley")).selections(ShopTrolleySelections.__root).build()
  )

  /**
   * The result is declared notNull, so unlike the nullable root fields elsewhere, a null here
   * cannot be read as absent and fails parsing of the field.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("scanItemToShopTrolley", ShopTrolley.type.notNull()).arguments(listOf(
      CompiledArgument.Builder("ean", CompiledVariable(
              "ean")).build(),
      CompiledArgument.Builder("operationId", CompiledVariable(
              "operationId")).build(),
      CompiledArgument.Builder("shopId", CompiledVariable(
              "shopId")).build()
    )).selections(__scanItemToShopTrolley).build()
  )
}
