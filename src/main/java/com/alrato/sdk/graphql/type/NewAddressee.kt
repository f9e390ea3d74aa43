package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * All fields default to Optional.Absent; set only those being sent.
 */
data class NewAddressee(
  val contactNumber: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent
)
