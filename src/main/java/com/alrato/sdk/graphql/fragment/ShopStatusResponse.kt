package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ShopStatus

/**
 * Carries a shop's status together with its optional transaction and rescan ids.
 */
data class ShopStatusResponse(
  val transactionId: String?,
  val rescanId: String?,
  val status: ShopStatus
)
