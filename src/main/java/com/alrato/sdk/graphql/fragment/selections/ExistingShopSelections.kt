/*
 * Describes an existing-shop fragment: shop and branch IDs, a required trolley whose fields come
 * from ShopTrolleySelections, optional transaction and rescan IDs, and a required status enum.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopStatus
import com.alrato.sdk.graphql.type.ShopTrolley

public object ExistingShopSelections {
  /**
   * Selection for trolley; __typename comes before the inline fragment on ShopTrolley so the type
   * condition can be checked.
   */
  private val __trolley: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ShopTrolley", listOf("ShopTrolley")).selections(
        ShopTrolleySelections.__root
      ).build()
  )

  /**
   * id, branchId, trolley and status are non-null; transactionId and rescanId may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("branchId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("trolley", ShopTrolley.type.notNull()).selections(
        __trolley
      ).build(),
    CompiledField.Builder("transactionId", GraphQLID.type).build(),
    CompiledField.Builder("rescanId", GraphQLID.type).build(),
    CompiledField.Builder("status", ShopStatus.type.notNull()).build()
  )
}
