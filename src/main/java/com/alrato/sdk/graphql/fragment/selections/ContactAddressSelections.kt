/*
 * Describes a contact address fragment for Apollo: nine fields, all nullable, the last being an
 * addressee object whose fields come from AddresseeSelections.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.Addressee
import com.alrato.sdk.graphql.type.GraphQLString

public object ContactAddressSelections {
  /**
   * Sub-selection for addressee; __typename is fetched so the inline fragment on Addressee can be
   * applied to the returned object.
   */
  private val __addressee: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Addressee", listOf("Addressee")).selections(
        AddresseeSelections.__root
      ).build()
  )

  /**
   * Unlike OrderAddressSelections, line1 and postalCode are nullable here, and id is typed as a
   * string rather than an ID.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("line1", GraphQLString.type).build(),
    CompiledField.Builder("line2", GraphQLString.type).build(),
    CompiledField.Builder("line3", GraphQLString.type).build(),
    CompiledField.Builder("town", GraphQLString.type).build(),
    CompiledField.Builder("region", GraphQLString.type).build(),
    CompiledField.Builder("country", GraphQLString.type).build(),
    CompiledField.Builder("postalCode", GraphQLString.type).build(),
    CompiledField.Builder("addressee", Addressee.type).selections(__addressee).build()
  )
}
