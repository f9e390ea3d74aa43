/*
 * Describes a product promotion for the Apollo runtime: mostly scalar fields, plus three object
 * fields. groups and promotionUnitPrice reuse other selections objects through fragment spreads,
 * while discount lists its one field inline. The private lists sit above __root because __root
 * reads them while the object initialises.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Discount
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Group
import com.alrato.sdk.graphql.type.Price
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TrolleyProductPromotionSelections {
  /**
   * Each group element is checked via __typename against Group before the GroupSelections.__root
   * fields apply.
   */
  private val groups: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Group", listOf("Group")).selections(GroupSelections.__root).build()
  )

  /**
   * The unit price is matched as a Price and takes TrolleyPriceSelections.__root, which selects
   * amount and currencyCode.
   */
  private val promotionUnitPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(TrolleyPriceSelections.__root).build()
  )

  /**
   * discount selects only type, inline, with no __typename and no spread, so no type check comes
   * before it.
   */
  private val discount: List<CompiledSelection> = listOf(
    CompiledField.Builder("type", GraphQLString.type).build()
  )

  /**
   * groups is the only field wrapped, with list(); all others pass their types bare.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("groups", Group.type.list()).selections(groups).build(),
    CompiledField.Builder("ralteZoPromotion", GraphQLBoolean.type).build(),
    CompiledField.Builder("promotionDescription", GraphQLString.type).build(),
    CompiledField.Builder("promotionExpiryDate", GraphQLString.type).build(),
    CompiledField.Builder("promotionId", GraphQLInt.type).build(),
    CompiledField.Builder("promotionTypeCode", GraphQLString.type).build(),
    CompiledField.Builder("promotionUnitPrice", Price.type).selections(promotionUnitPrice).build(),
    CompiledField.Builder("promotionalPricePerUnit", GraphQLString.type).build(),
    CompiledField.Builder("discount", Discount.type).selections(discount).build(),
    CompiledField.Builder("hidden", GraphQLBoolean.type).build()
  )
}
