/*
 * Describes checkoutShop, a non-null Shop result whose fields all come from the
 * ShopResponseSelections fragment, gated on __typename being Shop.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.fragment.selections.ShopResponseSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Shop

object CheckoutShopMutationSelections {
  /**
   * Uses the same pair as CreateShopMutationSelections, so both operations read shops through one
   * fragment.
   */
  private val __checkoutShop: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Shop", listOf("Shop")).selections(ShopResponseSelections.__root).build()
  )

  /**
   * scoId and shopId each bind to a variable of the same name, and notNull() marks the root result
   * as never null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("checkoutShop", Shop.type.notNull())
        .arguments(listOf(
            CompiledArgument.Builder("scoId", CompiledVariable("scoId")).build(),
            CompiledArgument.Builder("shopId", CompiledVariable("shopId")).build()
        ))
        .selections(__checkoutShop)
        .build()
  )
}
