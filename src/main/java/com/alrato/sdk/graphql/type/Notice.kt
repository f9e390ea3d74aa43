package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * Both fields default to Input.Absent, so either may be left unset.
 */
data class Notice(
  val title: Input<String?> = Input.Absent,
  val version: Input<String?> = Input.Absent
)
