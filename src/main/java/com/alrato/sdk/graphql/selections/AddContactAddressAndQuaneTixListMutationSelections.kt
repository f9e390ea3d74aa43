/*
 * Mirrors AddAddressAndQuaneTixListMutationSelections field for field, except that addAddress
 * receives a setContactAddress argument where that object passes setDefault. The leaf lists are
 * built first, wrapped by the per-field lists, and joined into __root. __root is the only public
 * member, and it pairs both root fields with their variable-bound arguments.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.alrato.sdk.graphql.type.Address
import com.alrato.sdk.graphql.type.Addressee
import com.alrato.sdk.graphql.type.ChannelConsentObject
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.MarketingPreferenceObject

object AddContactAddressAndQuaneTixListMutationSelections {
  /**
   * Includes modified alongside the contact details. Of the lists in this object, only the
   * addressee field below uses it.
   */
  private val __addressee: List<CompiledSelection> = listOf(
    CompiledField.Builder("contactNumber", GraphQLString.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("modified", GraphQLString.type).build(),
    CompiledField.Builder("title", GraphQLString.type).build()
  )

  /**
   * Unlike AddAddressMutationSelections, this list asks for created but not for isContactAddress
   * or failures, so those values are absent from this operation's results.
   */
  private val __addAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder("line1", GraphQLString.type).build(),
    CompiledField.Builder("line2", GraphQLString.type).build(),
    CompiledField.Builder("line3", GraphQLString.type).build(),
    CompiledField.Builder("town", GraphQLString.type).build(),
    CompiledField.Builder("region", GraphQLString.type).build(),
    CompiledField.Builder("country", GraphQLString.type).build(),
    CompiledField.Builder("postalCode", GraphQLString.type).build(),
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("addressee", Addressee.type).selections(__addressee).build(),
    CompiledField.Builder("created", GraphQLString.type).build()
  )

  /**
   * Both channel flags are nullable GraphQLBoolean fields, so a missing flag reads as null rather
   * than false.
   */
  private val __consent: List<CompiledSelection> = listOf(
    CompiledField.Builder("SMS", GraphQLBoolean.type).build(),
    CompiledField.Builder("EMAIL", GraphQLBoolean.type).build()
  )

  /**
   * setQuaneTixList returns a list, and each entry is read with these two fields.
   */
  private val __setQuaneTixList: List<CompiledSelection> = listOf(
    CompiledField.Builder("consent", ChannelConsentObject.type).selections(__consent).build(),
    CompiledField.Builder("entity", GraphQLString.type).build()
  )

  /**
   * Declared last because it reads the private lists above; moving it higher would capture nulls
   * during object initialisation. The preferences argument reads the variable named preferences.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("addAddress", Address.type)
        .arguments(listOf(
            CompiledArgument.Builder("address", CompiledVariable("address")).build(),
            CompiledArgument.Builder("setContactAddress", CompiledVariable("setContactAddress")).build(),
            CompiledArgument.Builder("version", CompiledVariable("version")).build()
        ))
        .selections(__addAddress)
        .build(),
    CompiledField.Builder("setQuaneTixList",
        MarketingPreferenceObject.type.list()).arguments(listOf(
            CompiledArgument.Builder("preferences", CompiledVariable("preferences")).build()
        )).selections(__setQuaneTixList).build()
  )
}
