package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * slotType, customerOrderId, startDateTime and endDateTime have no default and must always be
 * supplied; the rest default to Absent.
 */
data class BookSlotInput(
  /**
   * identifier of the branch for the new slot
   */
  val branchId: Optional<String?> = Optional.Absent,
  val slotType: String,
  val slotGridType: Optional<String?> = Optional.Absent,
  val customerOrderId: String,
  val postcode: Optional<String?> = Optional.Absent,
  /**
   * the id of the address you wish to select the slot for
   */
  val addressId: Optional<String?> = Optional.Absent,
  val startDateTime: String,
  val endDateTime: String,
  val expectedSlotCharge: Optional<PriceInput?> = Optional.Absent,
  val greenSlot: Optional<Boolean?> = Optional.Absent
)
