package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Each channel defaults to Optional.Absent, so either one can be left unset when constructing.
 */
data class ChannelConsent(
  val SMS: Optional<Boolean?> = Optional.Absent,
  val EMAIL: Optional<Boolean?> = Optional.Absent
)
