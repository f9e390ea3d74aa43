package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * All four fields default to Input.Absent, so the constructor requires none of them.
 */
data class SessionInput(
  val username: Input<String?> = Input.Absent,
  val password: Input<String?> = Input.Absent,
  val clientId: Input<String?> = Input.Absent,
  val customerId: Input<String?> = Input.Absent
)
