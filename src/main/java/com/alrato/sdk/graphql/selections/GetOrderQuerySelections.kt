/*
 * Describes, as Apollo compiled selections, the full shape of the getOrder response: which fields
 * are requested, their GraphQL types and nullability, and which fragment selections apply to
 * nested objects. The only public member is __root. Each private list feeds a parent list, up
 * through __totals, __paymentInfo and __getOrder, and __root attaches __getOrder to the getOrder
 * field together with its customerOrderId argument. Object properties initialize in declaration
 * order, so each list stays declared above every list that nests it.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.CardPaymentSelections
import com.alrato.sdk.graphql.fragment.selections.OrderGiftCardSelections
import com.alrato.sdk.graphql.fragment.selections.OrderGiftVoucherSelections
import com.alrato.sdk.graphql.fragment.selections.OrderLineSelections
import com.alrato.sdk.graphql.fragment.selections.OrderSlotSelections
import com.alrato.sdk.graphql.fragment.selections.PriceSelections
import com.alrato.sdk.graphql.type.ActualTotals
import com.alrato.sdk.graphql.type.CardPayment
import com.alrato.sdk.graphql.type.EstimatedTotals
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Link
import com.alrato.sdk.graphql.type.OrderContent
import com.alrato.sdk.graphql.type.OrderGiftCard
import com.alrato.sdk.graphql.type.OrderGiftVoucher
import com.alrato.sdk.graphql.type.OrderLine
import com.alrato.sdk.graphql.type.OrderPrice
import com.alrato.sdk.graphql.type.OrderSlot
import com.alrato.sdk.graphql.type.PaymentInfo
import com.alrato.sdk.graphql.type.Totals
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

internal object GetOrderQuerySelections {
  /**
   * Each order line is read through the OrderLine fragment's own selections. __typename is
   * requested alongside so the object's concrete type can be checked against the fragment's
   * possible types (only OrderLine here) before the fragment is applied.
   */
  private val __orderLines = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderLine",
        listOf("OrderLine")).selections(OrderLineSelections.__root).build()
  )

  /**
   * Slots follow the same pattern: __typename plus the OrderSlot fragment, which applies only when
   * __typename is OrderSlot.
   */
  private val __slots = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderSlot",
        listOf("OrderSlot")).selections(OrderSlotSelections.__root).build()
  )

  /**
   * Links apply no fragment and no __typename, so only the three non-null strings rel, title and
   * href are selected; the same three-field shape recurs in the order-list selections.
   */
  private val __links = listOf(
    CompiledField.Builder("rel", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("href", GraphQLString.type.notNull()).build()
  )

  /**
   * Each OrderPrice total pairs __typename with the shared Price fragment selections. These lists
   * have identical content, but each field gets its own list, so reshaping one total touches only
   * that list.
   */
  private val __paid = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __savings = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __carrierBagCharge = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __deliveryCharge = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __depositCharge = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __offerSavings = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __partnerDiscountSavings = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __membershipSavings = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __pickedPrice = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  /**
   * Actual totals are nine OrderPrice fields without notNull, so each may come back null
   * independently; each field reads its own list declared above.
   */
  private val __actual = listOf(
    CompiledField.Builder("paid", OrderPrice.type).selections(__paid).build(),
    CompiledField.Builder("savings", OrderPrice.type).selections(__savings).build(),
    CompiledField.Builder("carrierBagCharge", OrderPrice.type).selections(__carrierBagCharge).build(),
    CompiledField.Builder("deliveryCharge", OrderPrice.type).selections(__deliveryCharge).build(),
    CompiledField.Builder("depositCharge", OrderPrice.type).selections(__depositCharge).build(),
    CompiledField.Builder("offerSavings", OrderPrice.type).selections(__offerSavings).build(),
    CompiledField.Builder("partnerDiscountSavings",
        OrderPrice.type).selections(__partnerDiscountSavings).build(),
    CompiledField.Builder("membershipSavings", OrderPrice.type).selections(__membershipSavings).build(),
    CompiledField.Builder("pickedPrice", OrderPrice.type).selections(__pickedPrice).build()
  )

  /**
   * These giftCards and giftVouchers are single OrderPrice amounts inside the estimated totals.
   * The payment-info giftCards and giftVouchers further down have different types and use
   * __giftCards1 and __giftVouchers1.
   */
  private val __giftCards = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __giftVouchers = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __paymentCard = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  /**
   * The 1 suffix only keeps these lists apart from the same-named lists used under actual, since
   * one object cannot hold two properties with the same name; their content is the same.
   */
  private val __carrierBagCharge1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __deliveryCharge1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __depositCharge1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  /**
   * Under estimated, orderLines is a single OrderPrice, unlike the list of OrderLine objects that
   * __orderLines selects on the order itself.
   */
  private val __orderLines1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __offerSavings1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __membershipSavings1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __incentiveSavings = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __totalSavings = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __totalPrice = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  private val __toPay = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice",
        listOf("OrderPrice")).selections(PriceSelections.__root).build()
  )

  /**
   * Estimated totals are thirteen nullable OrderPrice fields. carrierBagCharge, deliveryCharge,
   * depositCharge, offerSavings and membershipSavings share names with fields in actual, but they
   * point at the suffixed lists.
   */
  private val __estimated = listOf(
    CompiledField.Builder("giftCards", OrderPrice.type).selections(__giftCards).build(),
    CompiledField.Builder("giftVouchers", OrderPrice.type).selections(__giftVouchers).build(),
    CompiledField.Builder("paymentCard", OrderPrice.type).selections(__paymentCard).build(),
    CompiledField.Builder("carrierBagCharge", OrderPrice.type).selections(__carrierBagCharge1).build(),
    CompiledField.Builder("deliveryCharge", OrderPrice.type).selections(__deliveryCharge1).build(),
    CompiledField.Builder("depositCharge", OrderPrice.type).selections(__depositCharge1).build(),
    CompiledField.Builder("orderLines", OrderPrice.type).selections(__orderLines1).build(),
    CompiledField.Builder("offerSavings", OrderPrice.type).selections(__offerSavings1).build(),
    CompiledField.Builder("membershipSavings", OrderPrice.type).selections(__membershipSavings1).build(),
    CompiledField.Builder("incentiveSavings", OrderPrice.type).selections(__incentiveSavings).build(),
    CompiledField.Builder("totalSavings", OrderPrice.type).selections(__totalSavings).build(),
    CompiledField.Builder("totalPrice", OrderPrice.type).selections(__totalPrice).build(),
    CompiledField.Builder("toPay", OrderPrice.type).selections(__toPay).build()
  )

  /**
   * Both actual and estimated are nullable objects, so a response can carry either view without
   * the other.
   */
  private val __totals = listOf(
    CompiledField.Builder("actual", ActualTotals.type).selections(__actual).build(),
    CompiledField.Builder("estimated", EstimatedTotals.type).selections(__estimated).build()
  )

  /**
   * Payment gift cards select __typename plus the OrderGiftCard fragment, which is applied only
   * when __typename is OrderGiftCard; vouchers and card payment below follow the same rule with
   * their own types.
   */
  private val __giftCards1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderGiftCard",
        listOf("OrderGiftCard")).selections(OrderGiftCardSelections.__root).build()
  )

  private val __giftVouchers1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderGiftVoucher",
        listOf("OrderGiftVoucher")).selections(OrderGiftVoucherSelections.__root).build()
  )

  private val __cardPayment = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CardPayment",
        listOf("CardPayment")).selections(CardPaymentSelections.__root).build()
  )

  /**
   * giftCards and giftVouchers are nullable lists of nullable items, because neither the list nor
   * its element type has notNull. cardPayment is a single nullable object.
   */
  private val __paymentInfo = listOf(
    CompiledField.Builder("giftCards",
        OrderGiftCard.type.list()).selections(__giftCards1).build(),
    CompiledField.Builder("giftVouchers",
        OrderGiftVoucher.type.list()).selections(__giftVouchers1).build(),
    CompiledField.Builder("cardPayment", CardPayment.type).selections(__cardPayment).build()
  )

  /**
   * customerOrderId, status, created, lastUpdated, substitutionsAllowed, bagless and
   * paperStatement are declared non-null, while containsEntertainingLines is the one nullable
   * Boolean. The list and object fields (orderLines, slots, links, totals, paymentInfo) are all
   * nullable.
   */
  private val __getOrder = listOf(
    CompiledField.Builder("customerOrderId",
        GraphQLID.type.notNull()).build(),
    CompiledField.Builder("status", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("created", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("lastUpdated", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("orderLines",
        OrderLine.type.list()).selections(__orderLines).build(),
    CompiledField.Builder("slots",
        OrderSlot.type.list()).selections(__slots).build(),
    CompiledField.Builder("containsEntertainingLines", GraphQLBoolean.type).build(),
    CompiledField.Builder("substitutionsAllowed",
        GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("bagless", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("paperStatement", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("links", Link.type.list()).selections(__links).build(),
    CompiledField.Builder("totals", Totals.type).selections(__totals).build(),
    CompiledField.Builder("paymentInfo", PaymentInfo.type).selections(__paymentInfo).build()
  )

  /**
   * The customerOrderId argument is bound to the operation variable of the same name through
   * CompiledVariable, so its value comes from the query's variables at execution rather than being
   * fixed here. getOrder itself is a nullable OrderContent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("getOrder", OrderContent.type)
            .arguments(listOf(CompiledArgument.Builder("customerOrderId", CompiledVariable("customerOrderId")).build()))
            .selections(__getOrder).build()
  )
}
