package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * slotType and fromDate must always be given; branchId, addressId and size may stay Absent.
 */
data class FiledSlotTimesInput(
  val slotType: String,
  val fromDate: String,
  val branchId: Input<String?> = Input.Absent,
  val addressId: Input<String?> = Input.Absent,
  val size: Input<Int?> = Input.Absent
)
