/*
 * Describes the field tree requested by a mutation that sets channel consent preferences. __root
 * asks for a list of setQuaneTixList results, each with an entity string and a consent object
 * split into SMS and EMAIL booleans, and the private lists are nested leaf-first so each level can
 * reference the one below it.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.ChannelConsentObject
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.MarketingPreferenceObject
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

/**
 * Object properties initialize top to bottom, so __consent and __setQuaneTixList must stay above
 * the lists that read them, or those lists would see null.
 */
object UpdateQuaneTixMutationSelections {
  /**
   * Both flags are nullable booleans, since notNull() is not applied to either.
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
   * The preferences argument reads the "preferences" entry, and each item in the returned list
   * uses the __setQuaneTixList selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("setQuaneTixList",
        MarketingPreferenceObject.type.list()).arguments(listOf(
        CompiledArgument.Builder("preferences",
            CompiledVariable("preferences")).build(),
        )).selections(__setQuaneTixList).build(),
  )
}
