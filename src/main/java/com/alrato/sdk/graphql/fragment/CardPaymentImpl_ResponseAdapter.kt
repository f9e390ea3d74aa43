/*
 * Maps CardPayment to and from GraphQL JSON, including its nested billing address.
 * CardPayment.fromJson reads the scalar fields by index and hands the billingAddress object to the
 * BillingAddress adapter, wrapped with obj(true). That adapter reads __typename, rewinds, and then
 * lets the OrderAddress adapter read the same object again. toJson mirrors this by writing the
 * OrderAddress fields into the same billing address object after __typename.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

public object CardPaymentImpl_ResponseAdapter {
  public object CardPayment : Adapter<com.alrato.sdk.graphql.fragment.CardPayment> {
    /**
     * Positions in this list are the indices matched in fromJson, so reordering it without
     * changing the when branches would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cardType", "cardholderName",
        "maskedCardNumber", "startDate", "expiryDate", "businessAccount", "billingAddress")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.alrato.sdk.graphql.fragment.CardPayment {
      // All locals start null, even for non-null fields, so the loop can fill them in whatever
      // order the response uses.
      var cardType: String? = null
      var cardholderName: String? = null
      var maskedCardNumber: String? = null
      var startDate: String? = null
      var expiryDate: String? = null
      var businessAccount: Boolean? = null
      var billingAddress: com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cardType = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cardholderName =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> maskedCardNumber =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> startDate =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> expiryDate =
              StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> businessAccount =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps the adapter so that it opens and closes the nested object itself and
          // buffers it, which the rewind in BillingAddress relies on.
          6 -> billingAddress = BillingAddress.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Because of the !! checks, a response lacking cardType, cardholderName, expiryDate or
      // billingAddress throws NullPointerException here, while the nullable fields simply stay
      // null.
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.CardPayment,
    ) {
      writer.name("cardType")
      StringAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("cardholderName")
      StringAdapter.toJson(writer, customScalarAdapters, value.cardholderName)
      writer.name("maskedCardNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.maskedCardNumber)
      writer.name("startDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("expiryDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.expiryDate)
      writer.name("businessAccount")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.businessAccount)
      writer.name("billingAddress")
      BillingAddress.obj(true).toJson(writer, customScalarAdapters, value.billingAddress)
    }
  }

  public object BillingAddress : Adapter<com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress> {
    /**
     * Only __typename is read here, and the rest of the object is read by the OrderAddress adapter
     * after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the order address fragment reads the same object from the start
      reader.rewind()
      // The result is stored whole as orderAddress, so callers reach the address fields through it
      // rather than on BillingAddress itself.
      val orderAddress = OrderAddressImpl_ResponseAdapter.OrderAddress.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress(
        __typename = __typename!!,
        orderAddress = orderAddress,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.CardPayment.BillingAddress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The address fields are written straight after __typename without opening a new object, so
      // both land flat in the same JSON object, matching how fromJson reads them.
      OrderAddressImpl_ResponseAdapter.OrderAddress.toJson(writer, customScalarAdapters, value.orderAddress)
    }
  }
}
