package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.ShopTrolleyItem
import com.alrato.sdk.graphql.type.ShopTrolleyTotals
import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

/**
 * Trolley-level fields. items reuses ShopTrolleyItemResponseSelections.__root, so any change there
 * alters every item here.
 */
object ShopTrolleySelections {
  private val savingsFromRalteZo: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(ShopPriceSelections.__root).a()
  )

  private val totalEstimatedCost: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(ShopPriceSelections.__root).a()
  )

  /**
   * Both totals wrap Price with l_2.b and select the same ShopPriceSelections.__root fields.
   */
  private val totals: List<p_2> = listOf(
    j_2.a_2("savingsFromRalteZo", l_2.b(Price.type)).d(savingsFromRalteZo).c(),
    j_2.a_2("totalEstimatedCost", l_2.b(Price.type)).d(totalEstimatedCost).c()
  )

  private val items: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ShopTrolleyItem", listOf("ShopTrolleyItem")).b(ShopTrolleyItemResponseSelections.__root).a()
  )

  /**
   * items uses l_2.a where trolleyId and totals use l_2.b.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("trolleyId", l_2.b(GraphQLID.type)).c(),
    j_2.a_2("totals", l_2.b(ShopTrolleyTotals.type)).d(totals).c(),
    j_2.a_2("items", l_2.a(ShopTrolleyItem.type)).d(items).c()
  )
}
