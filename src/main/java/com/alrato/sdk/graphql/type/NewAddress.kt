package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so callers set only the address parts they have.
 */
data class NewAddress(
  val line1: Optional<String?> = Optional.Absent,
  val line2: Optional<String?> = Optional.Absent,
  val line3: Optional<String?> = Optional.Absent,
  val town: Optional<String?> = Optional.Absent,
  val region: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent,
  val addressee: Optional<NewAddressee?> = Optional.Absent,
  val addressStatus: Optional<String?> = Optional.Absent,
  val suggestionId: Optional<String?> = Optional.Absent
)
