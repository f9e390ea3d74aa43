package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * Each channel defaults to Input.Absent, so either one can be left unset when constructing.
 */
data class ChannelConsent(
  val SMS: Input<Boolean?> = Input.Absent,
  val EMAIL: Input<Boolean?> = Input.Absent
)
