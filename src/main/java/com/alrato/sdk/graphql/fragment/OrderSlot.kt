/*
 * Holds one order slot as read from a GraphQL response: the branch and its address, slot type,
 * start and end times as strings, plus an optional cutoff time, delivery address and status.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.OrderSlotStatus

data class OrderSlot(
  val branchId: Int,
  val branchName: String,
  val branchAddress: BranchAddress,
  val type: String,
  val startDateTime: String,
  val endDateTime: String,
  val melbeLioCutoffDateTime: String?,
  val deliveryAddress: DeliveryAddress?,
  val status: OrderSlotStatus?,
) {
  data class BranchAddress(
    val __typename: String,
    val orderAddress: OrderAddress,
  )

  data class DeliveryAddress(
    val __typename: String,
    val orderAddress: OrderAddress,
  )
}
