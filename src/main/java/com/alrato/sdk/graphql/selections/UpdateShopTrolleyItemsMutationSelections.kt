/*
 * Describes the result shape of a mutation that changes items in a shop trolley. The single
 * non-null updateShopTrolleyItems field takes item, operationId and shopId from variables of the
 * same names and takes its body from the shared ShopTrolley fragment selections.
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

object UpdateShopTrolleyItemsMutationSelections {
  /**
   * __typename is requested beside the fragment so the returned object's concrete type can be
   * matched against the fragment's one possible type, ShopTrolley, before its fields apply.
   */
  private val __updateShopTrolleyItems: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ShopTrolley", listOf(
        "ShopTrolley",
    )).selections(ShopTrolleySelections.__root).build(),
  )

  /**
   * Declared after __updateShopTrolleyItems because it reads that list while the object
   * initializes.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("updateShopTrolleyItems",
        ShopTrolley.type.notNull()).arguments(listOf(
        CompiledArgument.Builder("item",
            CompiledVariable("item")).build(),
        CompiledArgument.Builder("operationId", CompiledVariable("operationId")).build(),
        CompiledArgument.Builder("shopId", CompiledVariable("shopId")).build(),
        )).selections(__updateShopTrolleyItems).build(),
  )
}
