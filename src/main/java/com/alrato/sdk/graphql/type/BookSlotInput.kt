package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * slotType, customerOrderId, startDateTime and endDateTime have no default and must always be
 * supplied; the rest default to Absent.
 */
data class BookSlotInput(
  /**
   * identifier of the branch for the new slot
   */
  val branchId: Input<String?> = Input.Absent,
  val slotType: String,
  val slotGridType: Input<String?> = Input.Absent,
  val customerOrderId: String,
  val postcode: Input<String?> = Input.Absent,
  /**
   * the id of the address you wish to select the slot for
   */
  val addressId: Input<String?> = Input.Absent,
  val startDateTime: String,
  val endDateTime: String,
  val expectedSlotCharge: Input<PriceInput?> = Input.Absent,
  val greenSlot: Input<Boolean?> = Input.Absent
)
