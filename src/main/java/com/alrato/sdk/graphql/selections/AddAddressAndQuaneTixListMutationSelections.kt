/*
 * Builds nested, immutable descriptions of the two root fields of the combined mutation. The
 * innermost lists (__addressee, __consent) are placed inside the per-field lists, and __root
 * attaches those to the root fields together with their arguments. Nothing here sends a request;
 * the Apollo runtime walks __root to match response keys to their GraphQL types.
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

/**
 * Field lists for one request that runs addAddress and setQuaneTixList together. Each
 * list must match the fields the operation asks for, or results read through these selections lose
 * or misplace data.
 */
object AddAddressAndQuaneTixListMutationSelections {
  /**
   * Nested under addAddress's addressee field. It must be declared before __addAddress, because
   * Kotlin runs object property initializers in textual order and a reference to a later property
   * would still be null.
   */
  private val __addressee: List<CompiledSelection> = listOf(
    CompiledField.Builder("contactNumber", GraphQLString.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("modified", GraphQLString.type).build(),
    CompiledField.Builder("title", GraphQLString.type).build()
  )

  /**
   * Address fields read back after the add, including id and created. It differs from
   * AddAddressMutationSelections, which reads isContactAddress and failures instead of created.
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
   * Each consent object is read as two nullable booleans, one per channel (SMS and EMAIL).
   */
  private val __consent: List<CompiledSelection> = listOf(
    CompiledField.Builder("SMS", GraphQLBoolean.type).build(),
    CompiledField.Builder("EMAIL", GraphQLBoolean.type).build()
  )

  private val __setQuaneTixList: List<CompiledSelection> = listOf(
    CompiledField.Builder("consent", ChannelConsentObject.type).selections(__consent).build(),
    CompiledField.Builder("entity", GraphQLString.type).build()
  )

  /**
   * Each argument is bound to the operation variable of the same name, so address, setDefault,
   * version and preferences must all be supplied as variables. setQuaneTixList's type is wrapped
   * with list(), so __setQuaneTixList applies to every element of the returned list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("addAddress", Address.type)
        .arguments(listOf(
            CompiledArgument.Builder("address", CompiledVariable("address")).build(),
            CompiledArgument.Builder("setDefault", CompiledVariable("setDefault")).build(),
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
