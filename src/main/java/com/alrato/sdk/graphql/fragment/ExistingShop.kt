/*
 * Holds an existing shop with its branch, status, optional transaction and rescan ids, and a
 * trolley wrapping the ShopTrolley fragment.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ShopStatus

data class ExistingShop(
  val id: String,
  val branchId: String,
  val trolley: Trolley,
  val transactionId: String?,
  val rescanId: String?,
  val status: ShopStatus,
) {
  data class Trolley(
    val __typename: String,
    val shopTrolley: ShopTrolley,
  )
}
