package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.ShopTrolleySelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopTrolley
import g5.CompiledArgument
import g5.CompiledField
import g5.CompiledFragment
import g5.CompiledGraphQL
import g5.CompiledSelection
import g5.CompiledVariable

object ScanItemToShopTrolleyMutationSelections {
  private val __scanItemToShopTrolley = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledFragment.Builder("ShopTrolley", listOf("ShopTrolley")).selections(ShopTrolleySelections.__root).build()
  )

  /**
   * Unlike the other roots here, scanItemToShopTrolley is non-null. Under GraphQL non-null rules,
   * a null from the server surfaces as an error rather than absent data. ean, operationId and
   * shopId each come from a same-named variable.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("scanItemToShopTrolley", CompiledGraphQL.notNull(ShopTrolley.type)).arguments(listOf(
      CompiledArgument.Builder("ean", CompiledVariable(
              "ean")).build(),
      CompiledArgument.Builder("operationId", CompiledVariable(
              "operationId")).build(),
      CompiledArgument.Builder("shopId", CompiledVariable(
              "shopId")).build()
    )).selections(__scanItemToShopTrolley).build()
  )
}
