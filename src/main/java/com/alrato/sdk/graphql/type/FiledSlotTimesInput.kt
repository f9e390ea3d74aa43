/*
 * Requires slotType and fromDate; branchId, addressId and size default to Optional.Absent, so they
 * stay unset.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

data class FiledSlotTimesInput(
  val slotType: String,
  val fromDate: String,
  val branchId: Optional<String?> = Optional.Absent,
  val addressId: Optional<String?> = Optional.Absent,
  val size: Optional<Int?> = Optional.Absent
)
