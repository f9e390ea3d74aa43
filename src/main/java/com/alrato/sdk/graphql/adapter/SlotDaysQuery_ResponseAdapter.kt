/*
 * Converts the JSON response of SlotDaysQuery to and from its typed model, with one adapter object
 * for each nesting level. Data holds SlotDays, which holds lists of Content and Failure; each
 * Content holds a list of Slot, and each Slot may hold a Charge. Each fromJson walks the fields of
 * one JSON object by their index in RESPONSE_NAMES, keeps the last value seen for each key in a
 * local, and builds the model once the loop ends, using !! on the fields the model requires.
 * Nested levels go through obj(), nullable() and list() wrappers, so the wrapper chain at each
 * call decides whether a null list, a null entry or a null object is accepted. Each toJson writes
 * every field, nulls included, in the fixed RESPONSE_NAMES order.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.SlotDaysQuery
import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.SlotDaysFailureType
import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter
import com.alrato.sdk.graphql.type.adapter.SlotDaysFailureType_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see [com.alrato.sdk.graphql.SlotDaysQuery]
 */
@Suppress("RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object SlotDaysQuery_ResponseAdapter {
  object Data : Adapter<com.alrato.sdk.graphql.SlotDaysQuery.Data> {
    /**
     * Order matters here: the index that selectName returns is matched against the when branches
     * below, so inserting or reordering a name means renumbering those branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("slotDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.SlotDaysQuery.Data {

      // Fields may arrive in any order, and a key that appears twice overwrites the earlier value;
      // if slotDays is absent or null, the result is Data(slotDays = null).
      var _slotDays: SlotDaysQuery.SlotDays? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
          // Kotlin null so that SlotDays.fromJson is never called for it.
          0 -> _slotDays = SlotDays.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.SlotDaysQuery.Data(
        slotDays = _slotDays
      )
    }

    /**
     * Always writes the slotDays key, so a null value comes out as "slotDays": null rather than
     * being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.SlotDaysQuery.Data) {
      writer.name("slotDays")
      SlotDays.obj().nullable().toJson(writer, customScalarAdapters, value.slotDays)
    }
  }

  object SlotDays : Adapter<com.alrato.sdk.graphql.SlotDaysQuery.SlotDays> {
    val RESPONSE_NAMES: List<String> = listOf("content", "failures", "variant")

    /**
     * All three fields are optional, so an empty object gives SlotDays(content = null, failures =
     * null, variant = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.SlotDaysQuery.SlotDays {

      var _content: List<SlotDaysQuery.Content?>? = null
      var _failures: List<SlotDaysQuery.Failure?>? = null
      var _variant: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There are two nullable layers: the list itself may be null, and so may each entry. For
          // example, "content": [null, {...}] gives a two-element list whose first entry is null.
          0 -> _content = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // failures has the same shape as content: a nullable list of nullable Failure objects.
          1 -> _failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _variant = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.SlotDaysQuery.SlotDays(
        content = _content,
        failures = _failures,
        variant = _variant
      )
    }

    /**
     * Writes content, failures and variant in that order; fromJson does not depend on this order
     * when reading it back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.SlotDaysQuery.SlotDays) {
      writer.name("content")
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("failures")
      Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
      writer.name("variant")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.variant)
    }
  }

  object Content : Adapter<com.alrato.sdk.graphql.SlotDaysQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("id", "branchId", "slotType", "date", "slots")

    /**
     * The four strings are required and slots is optional. An object missing id, branchId,
     * slotType or date throws at the matching !! below, but only after the whole object has been
     * read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.SlotDaysQuery.Content {

      var _id: String? = null
      var _branchId: String? = null
      var _slotType: String? = null
      var _date: String? = null
      var _slots: List<SlotDaysQuery.Slot>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable() wrapper, so these four fields need string values,
          // unlike variant in SlotDays.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _branchId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _slotType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _date = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the content entries, these entries have no nullable() wrapper: the slots list
          // may be null, but each entry must be an object.
          4 -> _slots = Slot.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Kotlin evaluates arguments left to right, so when several required fields are missing the
      // failure is reported at id first.
      return com.alrato.sdk.graphql.SlotDaysQuery.Content(
        id = _id!!,
        branchId = _branchId!!,
        slotType = _slotType!!,
        date = _date!!,
        slots = _slots
      )
    }

    /**
     * Writes the same five keys that fromJson reads; slots is written as null when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.SlotDaysQuery.Content) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("branchId")
      StringAdapter.toJson(writer, customScalarAdapters, value.branchId)
      writer.name("slotType")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotType)
      writer.name("date")
      StringAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("slots")
      Slot.obj().list().nullable().toJson(writer, customScalarAdapters, value.slots)
    }
  }

  object Slot : Adapter<com.alrato.sdk.graphql.SlotDaysQuery.Slot> {
    /**
     * There are nine names, matching branches 0 to 8 below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "startDateTime", "endDateTime", "shopByDateTime", "status", "slotGridType", "charge", "greenSlot", "valtaViaSlot")

    /**
     * shopByDateTime, charge, greenSlot and valtaViaSlot use nullable adapters, so a JSON null in
     * those fields is kept as null; the other fields go through StringAdapter and need strings.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.SlotDaysQuery.Slot {

      var _id: String? = null
      var _startDateTime: String? = null
      var _endDateTime: String? = null
      var _shopByDateTime: String? = null
      var _status: String? = null
      var _slotGridType: String? = null
      var _charge: SlotDaysQuery.Charge? = null
      var _greenSlot: Boolean? = null
      var _valtaViaSlot: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shopByDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _slotGridType = StringAdapter.fromJson(reader, customScalarAdapters)
          // charge is a nested object read by Charge.fromJson; a JSON null skips that call and
          // leaves _charge null.
          6 -> _charge = Charge.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _greenSlot = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _valtaViaSlot = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Six fields are required: id, the start and end times, status and slotGridType. A missing
      // one throws at its !!. charge, greenSlot and valtaViaSlot may stay null.
      return com.alrato.sdk.graphql.SlotDaysQuery.Slot(
        id = _id!!,
        startDateTime = _startDateTime!!,
        endDateTime = _endDateTime!!,
        shopByDateTime = _shopByDateTime,
        status = _status!!,
        slotGridType = _slotGridType!!,
        charge = _charge,
        greenSlot = _greenSlot,
        valtaViaSlot = _valtaViaSlot
      )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order, nulls included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.SlotDaysQuery.Slot) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("startDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDateTime)
      writer.name("endDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDateTime)
      writer.name("shopByDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopByDateTime)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("slotGridType")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotGridType)
      writer.name("charge")
      Charge.obj().nullable().toJson(writer, customScalarAdapters, value.charge)
      writer.name("greenSlot")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.greenSlot)
      writer.name("valtaViaSlot")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.valtaViaSlot)
    }
  }

  object Charge : Adapter<com.alrato.sdk.graphql.SlotDaysQuery.Charge> {
    val RESPONSE_NAMES: List<String> = listOf("currencyCode", "amount")

    /**
     * currencyCode is optional but amount is required. {"amount": 4.5} gives Charge(currencyCode =
     * null, amount = 4.5), while an object without amount throws at _amount!!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.SlotDaysQuery.Charge {

      var _currencyCode: Currency? = null
      var _amount: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The currency value is decoded by Currency_ResponseAdapter, and nullable() keeps a JSON
          // null from reaching it.
          0 -> _currencyCode = Currency_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // DoubleAdapter has no nullable() wrapper, so amount needs a numeric value here.
          1 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.SlotDaysQuery.Charge(
        currencyCode = _currencyCode,
        amount = _amount!!
      )
    }

    /**
     * Writes currencyCode, which may be null, and then amount, which is always present on the
     * model.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.SlotDaysQuery.Charge) {
      writer.name("currencyCode")
      Currency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }

  object Failure : Adapter<com.alrato.sdk.graphql.SlotDaysQuery.Failure> {
    val RESPONSE_NAMES: List<String> = listOf("message", "type")

    /**
     * Both fields are optional, so {} gives Failure(message = null, type = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.SlotDaysQuery.Failure {

      var _message: String? = null
      var _type: SlotDaysFailureType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The failure type is decoded by SlotDaysFailureType_ResponseAdapter, once nullable()
          // has passed any JSON null through as null.
          1 -> _type = SlotDaysFailureType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.SlotDaysQuery.Failure(
        message = _message,
        type = _type
      )
    }

    /**
     * Writes message and type, each as null when it is unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.SlotDaysQuery.Failure) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("type")
      SlotDaysFailureType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
