/*
 * Apollo compiled selections for a shop lookup: getShop takes the shopId variable and, when the
 * returned __typename is Shop, reads the fields of ExistingShopSelections.
 * ShopStatusQuerySelections calls the same field with the same argument but a different fragment.
 * getShop is nullable, so an absent shop reads as null.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ExistingShopSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Shop
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object GetShopQuerySelections {
  private val __getShop = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Shop", listOf("Shop")).selections(ExistingShopSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("getShop", Shop.type).arguments(listOf(
      CompiledArgument.Builder("shopId", CompiledVariable(
              "shopId")).build()
    )).selections(__getShop).build()
  )
}
