/*
 * Carries one preference value: entity and source must always be given, while consent, metadata
 * and notices default to Optional.Absent.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

data class MarketingPreference(
  val consent: Optional<ChannelConsent?> = Optional.Absent,
  val entity: String,
  val metadata: Optional<String?> = Optional.Absent,
  val notices: Optional<List<Notice?>?> = Optional.Absent,
  val source: String
)
