package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ShopTrolleySelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopTrolley
import g5.i_2
import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2
import g5.r_2

object UpdateShopTrolleyItemsMutationSelections {
  /**
   * __typename is selected beside the ShopTrolley condition so the result's concrete type can be
   * matched before ShopTrolleySelections applies.
   */
  private val __updateShopTrolleyItems: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ShopTrolley", listOf(
        "ShopTrolley",
    )).b(ShopTrolleySelections.__root).a(),
  )

  /**
   * item, operationId and shopId each read a same-named entry.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("updateShopTrolleyItems",
        l_2.b(ShopTrolley.type)).b(listOf(
        i_2.a_2("item",
            r_2("item")).a(),
        i_2.a_2("operationId", r_2("operationId")).a(),
        i_2.a_2("shopId", r_2("shopId")).a(),
        )).d(__updateShopTrolleyItems).c(),
  )
}
