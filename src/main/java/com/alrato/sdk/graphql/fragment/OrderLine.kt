/*
 * Holds one order line as a typed GraphQL fragment result, with estimated and actual quantity and
 * price values side by side, each carried in a small wrapper beside its __typename.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.OrderLineStatus

/**
 * Only lineNumber, quantity and substitutionAllowed are non-nullable; every other field may be
 * null, and personalisedInfos may be null both as a list and per entry.
 */
data class OrderLine(
  val lineNumber: String,
  val orderLineStatus: OrderLineStatus?,
  val estimatedQuantity: EstimatedQuantity?,
  val quantity: Quantity,
  val estimatedUnitPrice: EstimatedUnitPrice?,
  val estimatedTotalPrice: EstimatedTotalPrice?,
  val estimatedDepositCharge: EstimatedDepositCharge?,
  val estimatedPrice: EstimatedPrice?,
  val price: Price?,
  val unitPrice: UnitPrice?,
  val depositCharge: DepositCharge?,
  val totalPrice: TotalPrice?,
  val substitutionAllowed: Boolean,
  val noteToShopper: String?,
  val personalisedInfos: List<PersonalisedInfo?>?
) {
  /**
   * Every wrapper below pairs the GraphQL __typename string with the fragment it carries.
   */
  data class EstimatedQuantity(
    val __typename: String,
    val quantity: com.alrato.sdk.graphql.fragment.Quantity
  )

  /**
   * Inside OrderLine the names Quantity and Price mean these nested wrappers, so the wrapped
   * fragments need their full package path; without it a wrapper would refer to itself.
   */
  data class Quantity(
    val __typename: String,
    val quantity: com.alrato.sdk.graphql.fragment.Quantity
  )

  data class EstimatedUnitPrice(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class EstimatedTotalPrice(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class EstimatedDepositCharge(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class EstimatedPrice(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class Price(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class UnitPrice(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class DepositCharge(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  data class TotalPrice(
    val __typename: String,
    val price: com.alrato.sdk.graphql.fragment.Price
  )

  /**
   * Its inner type is unqualified because no nested class here shares the name
   * PersonalisedMessage.
   */
  data class PersonalisedInfo(
    val __typename: String,
    val personalisedMessage: PersonalisedMessage
  )
}
