package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ShopTrolleySelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopTrolley
import com.apollographql.apollo3.api.CompiledArgument as i_2
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.CompiledVariable as r_2
import com.apollographql.apollo3.api.notNull

object UpdateShopTrolleyItemsMutationSelections {
  /**
   * __typename is selected beside the ShopTrolley condition so the result's concrete type can be
   * matched before ShopTrolleySelections applies.
   */
  private val __updateShopTrolleyItems: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("ShopTrolley", listOf(
        "ShopTrolley",
    )).selections(ShopTrolleySelections.__root).build(),
  )

  /**
   * item, operationId and shopId each read a same-named entry.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("updateShopTrolleyItems",
        ShopTrolley.type.notNull()).arguments(listOf(
        i_2.Builder("item",
            r_2("item")).build(),
        i_2.Builder("operationId", r_2("operationId")).build(),
        i_2.Builder("shopId", r_2("shopId")).build(),
        )).selections(__updateShopTrolleyItems).build(),
  )
}
