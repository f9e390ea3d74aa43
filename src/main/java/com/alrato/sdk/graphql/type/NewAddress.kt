package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * Every field defaults to Input.Absent, so callers set only the address parts they have.
 */
data class NewAddress(
  val line1: Input<String?> = Input.Absent,
  val line2: Input<String?> = Input.Absent,
  val line3: Input<String?> = Input.Absent,
  val town: Input<String?> = Input.Absent,
  val region: Input<String?> = Input.Absent,
  val country: Input<String?> = Input.Absent,
  val postalCode: Input<String?> = Input.Absent,
  val addressee: Input<NewAddressee?> = Input.Absent,
  val addressStatus: Input<String?> = Input.Absent,
  val suggestionId: Input<String?> = Input.Absent
)
