package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * Every field defaults to Input.Absent, so callers set only the fields they need.
 */
data class GetOrdersInput(
  val size: Input<Int?> = Input.Absent,
  val sortBy: Input<String?> = Input.Absent,
  val start: Input<Int?> = Input.Absent,
  val statuses: Input<List<OrderStatus?>?> = Input.Absent
)
