/*
 * Converts OrderGiftCard to and from JSON, with one adapter for the card and one for each nested
 * amount. The card adapter reads serialNumber directly. It hands the two nested objects to
 * RemainingBalance and AmountToDeduct through obj(true).nullable(), so a JSON null gives a null
 * field. Each nested adapter reads only __typename, then rewinds the reader and lets the Price
 * adapter read the same object again for its own fields. On output, the nested adapters write
 * __typename followed by the Price fields into one object, so the price sits flattened beside the
 * typename rather than under its own key.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object OrderGiftCardImpl_ResponseAdapter {
  public object OrderGiftCard : Adapter<com.alrato.sdk.graphql.fragment.OrderGiftCard> {
    /**
     * The index order here must match the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "serialNumber",
    "remainingBalance",
    "amountToDeduct"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderGiftCard {
      var _serialNumber: String? = null
      var _remainingBalance: com.alrato.sdk.graphql.fragment.OrderGiftCard.RemainingBalance? =
          null
      var _amountToDeduct: com.alrato.sdk.graphql.fragment.OrderGiftCard.AmountToDeduct? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _serialNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested object inside its own begin and end and buffers it, which
          // the rewind in the nested adapter relies on; nullable() turns a JSON null into null
          // before that happens.
          1 -> _remainingBalance = RemainingBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _amountToDeduct = AmountToDeduct.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only serialNumber is required: if it never appeared, the !! throws, while missing amounts
      // stay null.
      return com.alrato.sdk.graphql.fragment.OrderGiftCard(
        serialNumber = _serialNumber!!,
        remainingBalance = _remainingBalance,
        amountToDeduct = _amountToDeduct
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderGiftCard,
    ) {
      writer.name("serialNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.serialNumber)
      writer.name("remainingBalance")
      RemainingBalance.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.remainingBalance)
      writer.name("amountToDeduct")
      AmountToDeduct.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.amountToDeduct)
    }
  }

  public object RemainingBalance :
      Adapter<com.alrato.sdk.graphql.fragment.OrderGiftCard.RemainingBalance> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderGiftCard.RemainingBalance {
      var _typename: String? = null
      // The loop ends on the first result outside RESPONSE_NAMES; the price fields are taken in
      // the second pass below.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Re-read the same object so the Price fragment can pick up its own fields
      val _price = reader.rewind().let {
        PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      }
      // A missing __typename throws here even when the Price adapter has already succeeded.
      return com.alrato.sdk.graphql.fragment.OrderGiftCard.RemainingBalance(
        __typename = _typename!!,
        price = _price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderGiftCard.RemainingBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Price writes its fields into the same object right after __typename, matching the shared
      // object that fromJson reads.
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  public object AmountToDeduct :
      Adapter<com.alrato.sdk.graphql.fragment.OrderGiftCard.AmountToDeduct> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderGiftCard.AmountToDeduct {
      var _typename: String? = null
      // Same two-pass read as RemainingBalance, so both amount shapes share one JSON layout.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Re-read the same object so the Price fragment can pick up its own fields
      val _price = reader.rewind().let {
        PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      }
      return com.alrato.sdk.graphql.fragment.OrderGiftCard.AmountToDeduct(
        __typename = _typename!!,
        price = _price
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderGiftCard.AmountToDeduct,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the price fields flattened into the object opened by the caller, as in
      // RemainingBalance.
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }
}
