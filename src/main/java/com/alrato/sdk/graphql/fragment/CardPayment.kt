/*
 * A card payment with a required card type, holder name, expiry date and billing address.
 */
package com.alrato.sdk.graphql.fragment

public data class CardPayment(
  public val cardType: String,
  public val cardholderName: String,
  public val maskedCardNumber: String?,
  public val startDate: String?,
  public val expiryDate: String,
  public val businessAccount: Boolean?,
  public val billingAddress: BillingAddress,
) {
  /**
   * Keeps the type name alongside the order address fragment.
   */
  public data class BillingAddress(
    public val __typename: String,
    public val orderAddress: OrderAddress,
  )
}
