/*
 * Converts a trolley item between JSON and its Kotlin type, together with the two nested objects
 * it holds. TrolleyItem.fromJson reads ten optional fields. For quantity and totalPrice it hands
 * off to the Quantity and TotalPrice adapters through obj(true).nullable(), which adds object
 * boundaries and a buffer. Each nested adapter reads __typename, rewinds, and lets a second
 * fragment adapter read the same object again, so one JSON object yields both the typename and the
 * fragment value. toJson takes the same path in reverse, writing the nested fields flat into one
 * object.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// region TotalPrice
object TrolleyItemImpl_ResponseAdapter {
  object TotalPrice : Adapter<com.alrato.sdk.graphql.fragment.TrolleyItem.TotalPrice> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyItem.TotalPrice {
      var __typename: String? = null
      // Only __typename is wanted on this pass, and the loop stops at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // reset the reader so the fragment adapter reads the same object
      reader.rewind()
      // rewind relies on the buffered reader that obj(true) supplies at the call site. Without the
      // rewind, the price adapter would start at the end of the object, find no amount, and fail.
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader, customScalarAdapters)
      // __typename is required here: if the object lacks it, !! throws NullPointerException after
      // the price has already been read.
      return com.alrato.sdk.graphql.fragment.TrolleyItem.TotalPrice(__typename = __typename!!, trolleyPrice = trolleyPrice)
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyItem.TotalPrice
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The price fields go into the same object as __typename, with no nested key, matching the
      // flat shape fromJson reads.
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters, value.trolleyPrice)
    }
  }
  // endregion
  // region Quantity
  object Quantity : Adapter<com.alrato.sdk.graphql.fragment.TrolleyItem.Quantity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyItem.Quantity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // reset the reader so the fragment adapter reads the same object
      reader.rewind()
      // This is the same two-pass read as TotalPrice: QuantityImpl_ResponseAdapter reads the
      // object again from its start.
      val quantity = QuantityImpl_ResponseAdapter.Quantity.fromJson(reader, customScalarAdapters)
      // If __typename is absent, !! throws NullPointerException here.
      return com.alrato.sdk.graphql.fragment.TrolleyItem.Quantity(__typename = __typename!!, quantity = quantity)
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyItem.Quantity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      QuantityImpl_ResponseAdapter.Quantity.toJson(writer, customScalarAdapters, value.quantity)
    }
  }
  // endregion
  // region TrolleyItem
  object TrolleyItem : Adapter<com.alrato.sdk.graphql.fragment.TrolleyItem> {
    /**
     * The position of each name in this list is the case number used in fromJson's when.
     * Reordering or inserting a name means those cases must be renumbered to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("canSubstitute", "lineNumber",
        "noteToShopper", "personalisedMessage",
        "quantity", "reservedQuantity",
        "totalPrice", "triggeredPromotions", "trolleyItemId", "untriggeredPromotions")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyItem {
      // Every field starts null and stays null when its key is absent or holds JSON null. The
      // constructor receives these values as they stand, so no field is required at this level.
      var canSubstitute: Boolean? = null
      var lineNumber: String? = null
      var noteToShopper: String? = null
      var personalisedMessage: String? = null
      var quantity: com.alrato.sdk.graphql.fragment.TrolleyItem.Quantity? = null
      var reservedQuantity: Double? = null
      var totalPrice: com.alrato.sdk.graphql.fragment.TrolleyItem.TotalPrice? = null
      var triggeredPromotions: List<String?>? = null
      var trolleyItemId: Int? = null
      var untriggeredPromotions: List<String?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canSubstitute = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> lineNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> noteToShopper = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> personalisedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) supplies beginObject and endObject and buffers the object so that Quantity
          // can rewind. nullable() returns null for a JSON null without calling Quantity at all.
          4 -> quantity = Quantity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> reservedQuantity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> totalPrice = TotalPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array whose elements may be null, and the whole value may also be
          // null. For example, ["A", null] gives listOf("A", null).
          7 -> triggeredPromotions = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          8 -> trolleyItemId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> untriggeredPromotions =
              NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyItem(
          canSubstitute = canSubstitute,
          lineNumber = lineNumber,
          noteToShopper = noteToShopper,
          personalisedMessage = personalisedMessage,
          quantity = quantity,
          reservedQuantity = reservedQuantity,
          totalPrice = totalPrice,
          triggeredPromotions = triggeredPromotions,
          trolleyItemId = trolleyItemId,
          untriggeredPromotions = untriggeredPromotions
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyItem
    ) {
      // All ten keys are written in list order, each one even when its value is null, inside an
      // object the caller has already opened.
      writer.name("canSubstitute")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canSubstitute)
      writer.name("lineNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
      writer.name("noteToShopper")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.noteToShopper)
      writer.name("personalisedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.personalisedMessage)
      writer.name("quantity")
      // obj wraps the Quantity fields in their own braces under the quantity key, mirroring the
      // read side.
      Quantity.obj(true).nullable().toJson(writer, customScalarAdapters, value.quantity)
      writer.name("reservedQuantity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reservedQuantity)
      writer.name("totalPrice")
      TotalPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalPrice)
      writer.name("triggeredPromotions")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.triggeredPromotions)
      writer.name("trolleyItemId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trolleyItemId)
      writer.name("untriggeredPromotions")
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.untriggeredPromotions)
    }
  }
  // endregion
}
