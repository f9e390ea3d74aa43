package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.ChannelConsentObject
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.MarketingPreferenceObject
import com.apollographql.apollo3.api.CompiledArgument as i_2
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.CompiledVariable as r_2
import com.apollographql.apollo3.api.list

object UpdateQuaneTixMutationSelections {
  /**
   * Only the SMS and EMAIL flags are requested under consent.
   */
  private val __consent: List<p_2> = listOf(
    j_2.Builder("SMS", GraphQLBoolean.type).build(),
    j_2.Builder("EMAIL", GraphQLBoolean.type).build()
  )

  private val __setQuaneTixList: List<p_2> = listOf(
    j_2.Builder("consent", ChannelConsentObject.type).selections(__consent).build(),
    j_2.Builder("entity", GraphQLString.type).build()
  )

  /**
   * The preferences argument reads the "preferences" entry, and each item in the returned list
   * uses the __setQuaneTixList selection.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("setQuaneTixList",
        MarketingPreferenceObject.type.list()).arguments(listOf(
        i_2.Builder("preferences",
            r_2("preferences")).build(),
        )).selections(__setQuaneTixList).build(),
  )
}
