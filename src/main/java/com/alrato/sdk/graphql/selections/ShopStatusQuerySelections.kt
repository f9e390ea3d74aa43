/*
 * Apollo compiled selections for a shop status query: getShop with the shopId variable, reading
 * the ShopStatusResponseSelections fields only when __typename is Shop.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ShopStatusResponseSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Shop
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object ShopStatusQuerySelections {
  private val __getShop = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Shop", listOf("Shop")).selections(ShopStatusResponseSelections.__root).build()
  )

  /**
   * The returned Shop is nullable, so a null from the server reads as absent instead of failing.
   * The field and argument match GetShopQuerySelections; only the fragment's fields differ.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("getShop", Shop.type).arguments(listOf(
      CompiledArgument.Builder("shopId", CompiledVariable(
              "shopId")).build()
    )).selections(__getShop).build()
  )
}
