/*
 * Immutable model of one trolley product promotion: nullable scalar fields plus nested wrappers
 * that pair a __typename with a separately defined fragment value.
 */
package com.alrato.sdk.graphql.fragment

data class TrolleyProductPromotion(
  val groups: List<Group?>?,
  val ralteZoPromotion: Boolean?,
  val promotionDescription: String?,
  val promotionExpiryDate: String?,
  val promotionId: Int?,
  val promotionTypeCode: String?,
  val promotionUnitPrice: PromotionUnitPrice?,
  val promotionalPricePerUnit: String?,
  val discount: Discount?,
  val hidden: Boolean?,
) {
  /**
   * One element of groups, where the element itself may be null; __typename is required and the
   * fragment data sits in the package-level Group type.
   */
  data class Group(
    val __typename: String,
    val group: com.alrato.sdk.graphql.fragment.Group,
  )

  data class PromotionUnitPrice(
    val __typename: String,
    val trolleyPrice: TrolleyPrice,
  )

  data class Discount(
    val type: String?,
  )
}
