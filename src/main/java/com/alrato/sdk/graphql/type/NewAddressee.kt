package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * All fields default to Input.Absent; set only those being sent.
 */
data class NewAddressee(
  val contactNumber: Input<String?> = Input.Absent,
  val firstName: Input<String?> = Input.Absent,
  val lastName: Input<String?> = Input.Absent,
  val title: Input<String?> = Input.Absent
)
