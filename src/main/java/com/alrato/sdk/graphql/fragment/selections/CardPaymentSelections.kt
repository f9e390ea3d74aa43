/*
 * Describes the card payment fragment's selection set for Apollo: six scalar card fields plus a
 * required billing address. The address's fields come from OrderAddressSelections rather than
 * being listed here.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderAddress

public object CardPaymentSelections {
  /**
   * Sub-selection for billingAddress: __typename is requested so the inline fragment on
   * OrderAddress can be matched against the returned object's type before
   * OrderAddressSelections.__root is applied.
   */
  private val __billingAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderAddress", listOf("OrderAddress")).selections(
        OrderAddressSelections.__root
      ).build()
  )

  /**
   * cardType, cardholderName, expiryDate and billingAddress are non-null; maskedCardNumber,
   * startDate and businessAccount may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("cardType", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cardholderName", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("maskedCardNumber", GraphQLString.type).build(),
    CompiledField.Builder("startDate", GraphQLString.type).build(),
    CompiledField.Builder("expiryDate", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("businessAccount", GraphQLBoolean.type).build(),
    CompiledField.Builder("billingAddress",
        OrderAddress.type.notNull()
      ).selections(__billingAddress).build()
  )
}
