/*
 * Holds one shop record read from a GraphQL response: identifiers, a trolley, optional transaction
 * and rescan ids, and a status.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ShopStatus

data class ShopResponse(
  val id: String,
  val branchId: String,
  val trolley: Trolley,
  val transactionId: String?,
  val rescanId: String?,
  val status: ShopStatus
) {
  data class Trolley(
    val __typename: String,
    val shopTrolley: ShopTrolley
  )
}
