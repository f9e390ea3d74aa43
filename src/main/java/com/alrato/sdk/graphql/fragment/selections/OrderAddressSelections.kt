/*
 * Describes an order address fragment for Apollo; CardPaymentSelections applies it to the
 * billingAddress field.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString

public object OrderAddressSelections {
  /**
   * line1 and postalCode are the only non-null fields, so any address must carry at least those
   * two. id uses the ID scalar, and every other field may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type).build(),
    CompiledField.Builder("line1", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("line2", GraphQLString.type).build(),
    CompiledField.Builder("line3", GraphQLString.type).build(),
    CompiledField.Builder("postalCode", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("town", GraphQLString.type).build(),
    CompiledField.Builder("region", GraphQLString.type).build(),
    CompiledField.Builder("country", GraphQLString.type).build()
  )
}
