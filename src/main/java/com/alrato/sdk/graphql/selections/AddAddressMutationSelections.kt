/*
 * Describes the response shape of the single addAddress mutation, with the nested lists declared
 * ahead of __root so each one is initialised before it is referenced. Unlike the combined
 * variants, it reads isContactAddress and a failures list, and its arguments use setContactAddress
 * rather than setDefault.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.alrato.sdk.graphql.type.AddAddressFailure
import com.alrato.sdk.graphql.type.Address
import com.alrato.sdk.graphql.type.Addressee
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString

object AddAddressMutationSelections {
  /**
   * Only four addressee fields are requested; modified is absent, so it cannot be read from this
   * operation's results.
   */
  private val __addressee: List<CompiledSelection> = listOf(
    CompiledField.Builder("contactNumber", GraphQLString.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("title", GraphQLString.type).build()
  )

  /**
   * Each failure entry carries only its type, which is typed as a plain GraphQLString rather than
   * an enum.
   */
  private val __failures: List<CompiledSelection> = listOf(
    CompiledField.Builder("type", GraphQLString.type).build()
  )

  private val __addAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder("line1", GraphQLString.type).build(),
    CompiledField.Builder("line2", GraphQLString.type).build(),
    CompiledField.Builder("line3", GraphQLString.type).build(),
    CompiledField.Builder("town", GraphQLString.type).build(),
    CompiledField.Builder("region", GraphQLString.type).build(),
    CompiledField.Builder("country", GraphQLString.type).build(),
    CompiledField.Builder("postalCode", GraphQLString.type).build(),
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("isContactAddress", GraphQLBoolean.type).build(),
    CompiledField.Builder("addressee", Addressee.type).selections(__addressee).build(),
    CompiledField.Builder("failures", AddAddressFailure.type.list()).selections(__failures).build()
  )

  /**
   * The address, setContactAddress and version arguments are taken from variables with identical
   * names. failures is read as a list field inside the returned Address, not as a separate root
   * field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("addAddress", Address.type)
        .arguments(listOf(
            CompiledArgument.Builder("address", CompiledVariable("address")).build(),
            CompiledArgument.Builder("setContactAddress", CompiledVariable("setContactAddress")).build(),
            CompiledArgument.Builder("version", CompiledVariable("version")).build()
        ))
        .selections(__addAddress)
        .build()
  )
}
