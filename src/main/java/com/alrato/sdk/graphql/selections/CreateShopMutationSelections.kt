/*
 * Describes createShop, which reads its non-null Shop result through ShopResponseSelections after
 * __typename is checked against Shop.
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

object CreateShopMutationSelections {
  private val __createShop: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Shop", listOf("Shop")).selections(ShopResponseSelections.__root).build()
  )

  /**
   * The myWtrCardNo argument is filled from the membershipNumber variable, and branchId is filled
   * from branchId. Renaming a variable here without changing the operation's variable definitions
   * breaks the binding.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("createShop", Shop.type.notNull())
        .arguments(listOf(
            CompiledArgument.Builder("branchId", CompiledVariable("branchId")).build(),
            CompiledArgument.Builder("myWtrCardNo", CompiledVariable("membershipNumber")).build()
        ))
        .selections(__createShop)
        .build()
  )
}
