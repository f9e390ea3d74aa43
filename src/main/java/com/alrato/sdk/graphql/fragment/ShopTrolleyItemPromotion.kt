/*
 * Immutable value holding a promotion's id, description and status, each of which may be null.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotionStatus

data class ShopTrolleyItemPromotion(
  val promotionId: String?,
  val promotionDescription: String?,
  val promotionStatus: ShopTrolleyItemPromotionStatus?,
)
