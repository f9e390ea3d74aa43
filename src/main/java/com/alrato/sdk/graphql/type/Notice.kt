package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Both fields default to Optional.Absent, so either may be left unset.
 */
data class Notice(
  val title: Optional<String?> = Optional.Absent,
  val version: Optional<String?> = Optional.Absent
)
