/*
 * Reads and writes the Conflict data class and its SlotOptionDate entries as JSON through Apollo
 * adapters. Conflict.fromJson loops over the object's keys, passes each matched index to the
 * adapter for that field's type, and builds the data class once no listed key remains; any field
 * not seen stays null. Each slotOptionDates element goes through SlotOptionDate.fromJson, which
 * takes __typename first, then rewinds the buffered object so the SlotOptionDatesType fragment
 * adapter can read the same fields. toJson follows both paths with the keys in the same order.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ConflictType
import com.alrato.sdk.graphql.type.adapter.ConflictType_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConflictImpl_ResponseAdapter {
    object Conflict : Adapter<com.alrato.sdk.graphql.fragment.Conflict> {
        /**
         * The list position of each key is the index matched in fromJson's when, so adding or
         * reordering a key means changing its branch number to match.
         */
        private val RESPONSE_NAMES: List<String> = listOf("productId", "lineNumber", "messages", "priority",
                "outOfStock", "resolutionActions", "prohibitedActions", "itemId", "type", "slotOptionDates")

        /**
         * Each local starts as null and is set only if its key appears, so the result is built
         * even from an empty object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Conflict {
            var _productId: String? = null
            var _lineNumber: String? = null
            var _messages: Any? = null
            var _priority: Int? = null
            var _outOfStock: Boolean? = null
            var _resolutionActions: List<String?>? = null
            var _prohibitedActions: List<String?>? = null
            var _itemId: Int? = null
            var _type: ConflictType? = null
            // For example, JSON null gives null, and [null, {...}] gives a two-element list whose
            // first entry is null.
            var _slotOptionDates: List<com.alrato.sdk.graphql.fragment.Conflict.SlotOptionDate?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _lineNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Any JSON value, whether object, array or scalar, is kept untyped in
                    // messages.
                    2 -> _messages = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _outOfStock = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The outer nullable() lets the whole list be null, and NullableStringAdapter
                    // lets each string inside it be null.
                    5 -> _resolutionActions = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _prohibitedActions = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _itemId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // JSON null yields a null type; any other value is handed to
                    // ConflictType_ResponseAdapter.
                    8 -> _type = ConflictType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // Read from the inside out: obj(true) buffers each element object so
                    // SlotOptionDate.fromJson can rewind it, the first nullable() allows null
                    // elements, list() reads the array, and the last nullable() allows the array
                    // itself to be null.
                    9 -> _slotOptionDates = SlotOptionDate.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.alrato.sdk.graphql.fragment.Conflict(
                    productId = _productId,
                    lineNumber = _lineNumber,
                    messages = _messages,
                    priority = _priority,
                    outOfStock = _outOfStock,
                    resolutionActions = _resolutionActions,
                    prohibitedActions = _prohibitedActions,
                    itemId = _itemId,
                    type = _type,
                    slotOptionDates = _slotOptionDates
            )
        }

        /**
         * Writes all ten keys in RESPONSE_NAMES order, and null values are written as JSON null
         * rather than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Conflict) {
            writer.name("productId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
            writer.name("lineNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
            writer.name("messages")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.messages)
            writer.name("priority")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
            writer.name("outOfStock")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.outOfStock)
            writer.name("resolutionActions")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.resolutionActions)
            writer.name("prohibitedActions")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.prohibitedActions)
            writer.name("itemId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.itemId)
            writer.name("type")
            ConflictType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
            writer.name("slotOptionDates")
            // Uses the same adapter chain as fromJson, so a value that is written and then read
            // back keeps its shape.
            SlotOptionDate.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.slotOptionDates)
        }

        fun getRESPONSE_NAMES(): List<String> = RESPONSE_NAMES
    }

    /**
     * Only reached through the obj(true) wrapper, which opens and closes the JSON object around
     * these calls and buffers the object for rewind.
     */
    object SlotOptionDate : Adapter<com.alrato.sdk.graphql.fragment.Conflict.SlotOptionDate> {
        /**
         * Only __typename is matched here; the fragment's own fields are read after the rewind.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Conflict.SlotOptionDate {
            // If the object has no __typename, the !! below throws NullPointerException instead of
            // building an entry.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The same object is read again for the fragment's own fields.
            reader.rewind()
            // Reads from the start of the same buffered object, so it can see every field,
            // __typename included.
            val slotOptionDatesType = SlotOptionDatesTypeImpl_ResponseAdapter.SlotOptionDatesType.fromJson(reader,
                    customScalarAdapters)
            return com.alrato.sdk.graphql.fragment.Conflict.SlotOptionDate(
                    __typename = __typename!!,
                    slotOptionDatesType = slotOptionDatesType
            )
        }

        /**
         * There is no beginObject or endObject here: __typename and then the fragment's fields are
         * written into the object opened by the obj wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Conflict.SlotOptionDate) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SlotOptionDatesTypeImpl_ResponseAdapter.SlotOptionDatesType.toJson(writer, customScalarAdapters,
                    value.slotOptionDatesType)
        }

        /**
         * Returns the one-key list that fromJson matches against.
         */
        fun getRESPONSE_NAMES(): List<String> = RESPONSE_NAMES
    }
}
