package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

public object CardPaymentImpl_ResponseAdapter {
  public object CardPayment : b_2<com.alrato.sdk.graphql.fragment.CardPayment> {
    /**
     * Positions here are the indices matched in fromJson, 0 for cardType to 6 for billingAddress;
     * keep both in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cardType", "cardholderName",
        "maskedCardNumber", "startDate", "expiryDate", "businessAccount", "billingAddress")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(
      reader: f_2,
      customScalarAdapters: s_2,
    ): com.alrato.sdk.graphql.fragment.CardPayment {
      // All start null; the required ones are checked only after the loop ends.
      var cardType: String? = null
      var cardholderName: String? = null
      var maskedCardNumber: String? = null
      var startDate: String? = null
      var expiryDate: String? = null
      var businessAccount: Boolean? = null
      var billingAddress: com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress? = null
      while (true) {
        // A repeated key overwrites the earlier value; any other index ends the loop.
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> cardType = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> cardholderName =
              d_2.a.fromJson(reader, customScalarAdapters)
          2 -> maskedCardNumber =
              d_2.i.fromJson(reader, customScalarAdapters)
          3 -> startDate =
              d_2.i.fromJson(reader, customScalarAdapters)
          4 -> expiryDate =
              d_2.a.fromJson(reader, customScalarAdapters)
          5 -> businessAccount =
              d_2.l.fromJson(reader, customScalarAdapters)
          6 -> billingAddress = d_2.c(BillingAddress, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks throw NullPointerException if cardType, cardholderName, expiryDate or
      // billingAddress never appeared.
      return com.alrato.sdk.graphql.fragment.CardPayment(
        cardType = cardType!!,
        cardholderName = cardholderName!!,
        maskedCardNumber = maskedCardNumber,
        startDate = startDate,
        expiryDate = expiryDate!!,
        businessAccount = businessAccount,
        billingAddress = billingAddress!!,
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: com.alrato.sdk.graphql.fragment.CardPayment,
    ) {
      writer.g("cardType")
      d_2.a.toJson(writer, customScalarAdapters, value.cardType)
      writer.g("cardholderName")
      d_2.a.toJson(writer, customScalarAdapters, value.cardholderName)
      writer.g("maskedCardNumber")
      d_2.i.toJson(writer, customScalarAdapters,
          value.maskedCardNumber)
      writer.g("startDate")
      d_2.i.toJson(writer, customScalarAdapters, value.startDate)
      writer.g("expiryDate")
      d_2.a.toJson(writer, customScalarAdapters, value.expiryDate)
      writer.g("businessAccount")
      d_2.l.toJson(writer, customScalarAdapters,
          value.businessAccount)
      writer.g("billingAddress")
      d_2.c(BillingAddress, true).toJson(writer, customScalarAdapters, value.billingAddress)
    }
  }

  /**
   * Reads __typename, then reads the whole object again as an OrderAddress; __typename is the only
   * field this adapter matches itself.
   */
  public object BillingAddress : b_2<com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename =
              d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the order address fragment reads the same object from the start
      reader.K()
      val orderAddress = OrderAddressImpl_ResponseAdapter.OrderAddress.fromJson(reader, customScalarAdapters)
      // Throws NullPointerException if the object had no __typename.
      return com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress(
        __typename = __typename!!,
        orderAddress = orderAddress,
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress,
    ) {
      // No key is written for orderAddress; its fields go straight into the same object after
      // __typename, matching how fromJson reads them.
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      OrderAddressImpl_ResponseAdapter.OrderAddress.toJson(writer, customScalarAdapters, value.orderAddress)
    }
  }
}
