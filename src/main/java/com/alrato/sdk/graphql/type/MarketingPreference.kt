package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * entity and source have no default and must be given; the others default to Absent.
 */
data class MarketingPreference(
  val consent: Input<ChannelConsent?> = Input.Absent,
  val entity: String,
  val metadata: Input<String?> = Input.Absent,
  val notices: Input<List<Notice?>?> = Input.Absent,
  val source: String
)
