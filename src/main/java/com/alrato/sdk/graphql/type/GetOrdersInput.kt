package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so callers set only the fields they need.
 */
data class GetOrdersInput(
  val size: Optional<Int?> = Optional.Absent,
  val sortBy: Optional<String?> = Optional.Absent,
  val start: Optional<Int?> = Optional.Absent,
  val statuses: Optional<List<OrderStatus?>?> = Optional.Absent
)
