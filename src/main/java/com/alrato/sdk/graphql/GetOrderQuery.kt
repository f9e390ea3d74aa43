package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetOrderQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetOrderQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.OrderGiftCard
import com.alrato.sdk.graphql.fragment.OrderGiftVoucher
import com.alrato.sdk.graphql.fragment.OrderSlot
import com.alrato.sdk.graphql.fragment.Price
import com.alrato.sdk.graphql.selections.GetOrderQuerySelections
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException
import com.apollographql.apollo3.api.obj

/**
 * The default lets GetOrderQuery() be built without an argument; the document declares
 * $customerOrderId as a nullable String.
 */
data class GetOrderQuery(
  val customerOrderId: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<GetOrderQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      Query.type).selections(GetOrderQuerySelections.__root).build()

  /**
   * Writing variables may fail with IOException; the annotation exposes that to Java callers.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetOrderQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetOrderQuery_ResponseAdapter.Data.obj()

  /**
   * GraphQL response data for getOrder operation.
   */
  data class Data(
    val getOrder: GetOrder?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * An order
   */
  data class GetOrder(
    val customerOrderId: String,
    val status: String,
    val created: String,
    val lastUpdated: String,
    val orderLines: List<OrderLine?>?,
    val slots: List<Slot?>?,
    val containsEntertainingLines: Boolean?,
    val substitutionsAllowed: Boolean,
    val bagless: Boolean,
    val paperStatement: Boolean,
    val links: List<Link?>?,
    val totals: Totals?,
    val paymentInfo: PaymentInfo?,
  )

  /**
   * The fragment class is named by its full package because this nested OrderLine shadows the
   * imported name.
   */
  data class OrderLine(
    val __typename: String,
    val orderLine: com.alrato.sdk.graphql.fragment.OrderLine,
  )

  data class Slot(
    val __typename: String,
    val orderSlot: OrderSlot,
  )

  data class Link(
    val rel: String,
    val title: String,
    val href: String,
  )

  /**
   * Actual and Estimated select different field sets, so they are separate types rather than one
   * shared shape.
   */
  data class Totals(
    val actual: Actual?,
    val estimated: Estimated?,
  )

  /**
   * A null list and an empty list are distinct here; callers must handle both.
   */
  data class PaymentInfo(
    val giftCards: List<GiftCard?>?,
    val giftVouchers: List<GiftVoucher?>?,
    val cardPayment: CardPayment?,
  )

  /**
   * Actual totals for the order
   */
  data class Actual(
    val paid: Paid?,
    val savings: Savings?,
    val carrierBagCharge: CarrierBagCharge?,
    val deliveryCharge: DeliveryCharge?,
    val depositCharge: DepositCharge?,
    val offerSavings: OfferSavings?,
    val partnerDiscountSavings: PartnerDiscountSavings?,
    val membershipSavings: MembershipSavings?,
    val pickedPrice: PickedPrice?,
  )

  data class Estimated(
    val giftCards: GiftCards?,
    val giftVouchers: GiftVouchers?,
    val paymentCard: PaymentCard?,
    val carrierBagCharge: CarrierBagCharge1?,
    val deliveryCharge: DeliveryCharge1?,
    val depositCharge: DepositCharge1?,
    val orderLines: OrderLines?,
    val offerSavings: OfferSavings1?,
    val membershipSavings: MembershipSavings1?,
    val incentiveSavings: IncentiveSavings?,
    val totalSavings: TotalSavings?,
    val totalPrice: TotalPrice?,
    val toPay: ToPay?,
  )

  data class GiftCard(
    val __typename: String,
    val orderGiftCard: OrderGiftCard,
  )

  data class GiftVoucher(
    val __typename: String,
    val orderGiftVoucher: OrderGiftVoucher,
  )

  /**
   * Same shadowing as OrderLine: the nested CardPayment hides the fragment class of the same name.
   */
  data class CardPayment(
    val __typename: String,
    val cardPayment: com.alrato.sdk.graphql.fragment.CardPayment,
  )

  /**
   * Each money wrapper pairs __typename with the Price fragment, matching the "{ __typename
   * ...Price }" selection in the document; adding a field to one selection means changing its
   * wrapper here.
   */
  data class Paid(
    val __typename: String,
    val price: Price,
  )

  data class Savings(
    val __typename: String,
    val price: Price,
  )

  data class CarrierBagCharge(
    val __typename: String,
    val price: Price,
  )

  data class DeliveryCharge(
    val __typename: String,
    val price: Price,
  )

  data class DepositCharge(
    val __typename: String,
    val price: Price,
  )

  data class OfferSavings(
    val __typename: String,
    val price: Price,
  )

  data class PartnerDiscountSavings(
    val __typename: String,
    val price: Price,
  )

  data class MembershipSavings(
    val __typename: String,
    val price: Price,
  )

  data class PickedPrice(
    val __typename: String,
    val price: Price,
  )

  data class GiftCards(
    val __typename: String,
    val price: Price,
  )

  data class GiftVouchers(
    val __typename: String,
    val price: Price,
  )

  data class PaymentCard(
    val __typename: String,
    val price: Price,
  )

  /**
   * The "1" suffix exists because Actual and Estimated both select carrierBagCharge,
   * deliveryCharge, depositCharge, offerSavings and membershipSavings, and two nested classes in
   * GetOrderQuery cannot share a name.
   */
  data class CarrierBagCharge1(
    val __typename: String,
    val price: Price,
  )

  data class DeliveryCharge1(
    val __typename: String,
    val price: Price,
  )

  data class DepositCharge1(
    val __typename: String,
    val price: Price,
  )

  data class OrderLines(
    val __typename: String,
    val price: Price,
  )

  data class OfferSavings1(
    val __typename: String,
    val price: Price,
  )

  data class MembershipSavings1(
    val __typename: String,
    val price: Price,
  )

  data class IncentiveSavings(
    val __typename: String,
    val price: Price,
  )

  data class TotalSavings(
    val __typename: String,
    val price: Price,
  )

  data class TotalPrice(
    val __typename: String,
    val price: Price,
  )

  data class ToPay(
    val __typename: String,
    val price: Price,
  )

  companion object {
    const val OPERATION_ID: String =
        "94040f3b0a57846aeb11f767b33e228bb9faba8ee04635fda2fc054d89130976"

    // The getter keeps this text a plain property, and each \$ stops Kotlin from reading
    // $customerOrderId as a string template. GraphQL requires every spread fragment to be defined
    // in the same document, including ones spread only inside other fragments (Quantity,
    // OrderAddress, PersonalisedMessage), and every defined fragment to be used.
    val OPERATION_DOCUMENT: String
      get() = "query GetOrder(\$customerOrderId: String) { getOrder(customerOrderId: \$customerOrderId) { customerOrderId status created lastUpdated orderLines { __typename ...OrderLine } slots { __typename ...OrderSlot } containsEntertainingLines substitutionsAllowed bagless paperStatement links { rel title href } totals { actual { paid { __typename ...Price } savings { __typename ...Price } carrierBagCharge { __typename ...Price } deliveryCharge { __typename ...Price } depositCharge { __typename ...Price } offerSavings { __typename ...Price } partnerDiscountSavings { __typename ...Price } membershipSavings { __typename ...Price } pickedPrice { __typename ...Price } } estimated { giftCards { __typename ...Price } giftVouchers { __typename ...Price } paymentCard { __typename ...Price } carrierBagCharge { __typename ...Price } deliveryCharge { __typename ...Price } depositCharge { __typename ...Price } orderLines { __typename ...Price } offerSavings { __typename ...Price } membershipSavings { __typename ...Price } incentiveSavings { __typename ...Price } totalSavings { __typename ...Price } totalPrice { __typename ...Price } toPay { __typename ...Price } } } paymentInfo { giftCards { __typename ...OrderGiftCard } giftVouchers { __typename ...OrderGiftVoucher } cardPayment { __typename ...CardPayment } } } }  fragment Quantity on Quantity { amount uom }  fragment Price on OrderPrice { amount currencyCode }  fragment PersonalisedMessage on PersonalisedInfo { message }  fragment OrderLine on OrderLine { lineNumber orderLineStatus estimatedQuantity { __typename ...Quantity } quantity { __typename ...Quantity } estimatedUnitPrice { __typename ...Price } estimatedTotalPrice { __typename ...Price } estimatedDepositCharge { __typename ...Price } estimatedPrice { __typename ...Price } price { __typename ...Price } unitPrice { __typename ...Price } depositCharge { __typename ...Price } totalPrice { __typename ...Price } substitutionAllowed noteToShopper personalisedInfos { __typename ...PersonalisedMessage } }  fragment OrderAddress on OrderAddress { id line1 line2 line3 postalCode town region country }  fragment OrderSlot on OrderSlot { branchId branchName branchAddress { __typename ...OrderAddress } type startDateTime endDateTime melbeLioCutoffDateTime deliveryAddress { __typename ...OrderAddress } status }  fragment OrderGiftCard on OrderGiftCard { serialNumber remainingBalance { __typename ...Price } amountToDeduct { __typename ...Price } }  fragment OrderGiftVoucher on OrderGiftVoucher { serialNumber status value { __typename ...Price } }  fragment CardPayment on CardPayment { cardType cardholderName maskedCardNumber startDate expiryDate businessAccount billingAddress { __typename ...OrderAddress } }"

    // Must stay equal to the name after "query" in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "GetOrder"
  }
}
