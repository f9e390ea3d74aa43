package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.ChannelConsentObject
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.MarketingPreferenceObject
import g5.i_2
import g5.j_2
import g5.l_2
import g5.p_2
import g5.r_2

object UpdateQuaneTixMutationSelections {
  /**
   * Only the SMS and EMAIL flags are requested under consent.
   */
  private val __consent: List<p_2> = listOf(
    j_2.a_2("SMS", GraphQLBoolean.type).c(),
    j_2.a_2("EMAIL", GraphQLBoolean.type).c()
  )

  private val __setQuaneTixList: List<p_2> = listOf(
    j_2.a_2("consent", ChannelConsentObject.type).d(__consent).c(),
    j_2.a_2("entity", GraphQLString.type).c()
  )

  /**
   * The preferences argument reads the "preferences" entry, and each item in the returned list
   * uses the __setQuaneTixList selection.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("setQuaneTixList",
        l_2.a(MarketingPreferenceObject.type)).b(listOf(
        i_2.a_2("preferences",
            r_2("preferences")).a(),
        )).d(__setQuaneTixList).c(),
  )
}
