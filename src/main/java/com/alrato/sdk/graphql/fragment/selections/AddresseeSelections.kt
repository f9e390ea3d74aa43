/*
 * Lists the four nullable string fields that an Addressee fragment selects, as Apollo compiled
 * selections; ContactAddressSelections reuses this list for its addressee field.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLString

public object AddresseeSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("title", GraphQLString.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("contactNumber", GraphQLString.type).build()
  )
}
