/*
 * Describes the order line fragment for Apollo: line identity and status, two quantity objects
 * from QuantitySelections, eight price objects from PriceSelections, substitution and note fields,
 * and personalised info from PersonalisedMessageSelections. Each nested object field has its own
 * private selection list, made of __typename plus an inline fragment on that object's type. The
 * private lists are declared before __root because an object's properties initialise top to
 * bottom. A list declared after __root would still be null when __root reads it.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderLineStatus
import com.alrato.sdk.graphql.type.OrderPrice
import com.alrato.sdk.graphql.type.PersonalisedInfo
import com.alrato.sdk.graphql.type.Quantity

/**
 * Holds one private selection per nested field and the public __root that pairs each field with
 * its list.
 */
public object OrderLineSelections {
  /**
   * Used for estimatedQuantity, which may be null.
   */
  private val __estimatedQuantity: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(
        QuantitySelections.__root
      ).build()
  )

  /**
   * Used for quantity, which is non-null, unlike estimatedQuantity, even though the two lists have
   * the same content.
   */
  private val __quantity: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(
        QuantitySelections.__root
      ).build()
  )

  /**
   * Selection for estimatedUnitPrice. Like the other seven price lists below, it matches
   * OrderPrice and reads PriceSelections.__root.
   */
  private val __estimatedUnitPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for estimatedTotalPrice; every price field on an order line is nullable.
   */
  private val __estimatedTotalPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for estimatedDepositCharge.
   */
  private val __estimatedDepositCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for estimatedPrice, a separate field in __root from estimatedUnitPrice and
   * estimatedTotalPrice.
   */
  private val __estimatedPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for price.
   */
  private val __price: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for unitPrice, the field that sits beside estimatedUnitPrice in __root.
   */
  private val __unitPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for depositCharge.
   */
  private val __depositCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for totalPrice.
   */
  private val __totalPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Applied to each element of personalisedInfos. The type condition is PersonalisedInfo, but the
   * fields come from PersonalisedMessageSelections, so a change there also changes what is read
   * here.
   */
  private val __personalisedInfos: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("PersonalisedInfo",
        listOf("PersonalisedInfo")).selections(PersonalisedMessageSelections.__root).build()
  )

  /**
   * lineNumber, quantity and substitutionAllowed are the only non-null fields, and
   * personalisedInfos is a nullable list of nullable items. Each object field must be passed its
   * matching private list. Swapping __quantity and __estimatedQuantity would go unnoticed today
   * only because their contents match.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("lineNumber", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("orderLineStatus", OrderLineStatus.type).build(),
    CompiledField.Builder("estimatedQuantity",
        Quantity.type
      ).selections(__estimatedQuantity).build(),
    CompiledField.Builder("quantity",
        Quantity.type.notNull()
      ).selections(__quantity).build(),
    CompiledField.Builder("estimatedUnitPrice", OrderPrice.type).selections(__estimatedUnitPrice).build(),
    CompiledField.Builder("estimatedTotalPrice", OrderPrice.type).selections(__estimatedTotalPrice).build(),
    CompiledField.Builder("estimatedDepositCharge", OrderPrice.type).selections(__estimatedDepositCharge).build(),
    CompiledField.Builder("estimatedPrice",
        OrderPrice.type
      ).selections(__estimatedPrice).build(),
    CompiledField.Builder("price",
        OrderPrice.type
      ).selections(__price).build(),
    CompiledField.Builder("unitPrice", OrderPrice.type).selections(__unitPrice).build(),
    CompiledField.Builder("depositCharge", OrderPrice.type).selections(__depositCharge).build(),
    CompiledField.Builder("totalPrice",
        OrderPrice.type
      ).selections(__totalPrice).build(),
    CompiledField.Builder("substitutionAllowed",
        GraphQLBoolean.type.notNull()
      ).build(),
    CompiledField.Builder("noteToShopper", GraphQLString.type).build(),
    CompiledField.Builder("personalisedInfos",
        PersonalisedInfo.type.list()
      ).selections(__personalisedInfos).build()
  )
}
