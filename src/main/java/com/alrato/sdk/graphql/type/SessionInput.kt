package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * All four fields default to Optional.Absent, so the constructor requires none of them.
 */
data class SessionInput(
  val username: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val clientId: Optional<String?> = Optional.Absent,
  val customerId: Optional<String?> = Optional.Absent
)
