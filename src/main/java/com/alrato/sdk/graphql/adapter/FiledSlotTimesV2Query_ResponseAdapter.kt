/*
 * Converts the JSON response of the second-version filed slot times query to and from its Kotlin
 * result objects. Data reads "filedSlotTimesV2", whose object holds a list of grid entries and a
 * list of failures; each grid entry holds a grid type string and a list of slot times, and each
 * failure holds a message and an enum type. Every field on every level is nullable, so absent or
 * null keys leave the matching Kotlin field null instead of failing. Unlike adapters that delegate
 * to fragments, none of these rewind the reader, so the nested objects are read through unbuffered
 * obj() wrappers.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.FiledSlotTimesV2Query
import com.alrato.sdk.graphql.type.FiledSlotTimesFailureType
import com.alrato.sdk.graphql.type.adapter.FiledSlotTimesFailureType_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FiledSlotTimesV2Query_ResponseAdapter {
    object Data : Adapter<FiledSlotTimesV2Query.Data> {
        /**
         * The single name's position, index 0, selects the only branch in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("filedSlotTimesV2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesV2Query.Data {
            var filedSlotTimesV2: FiledSlotTimesV2Query.FiledSlotTimesV2? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj() without buffering is enough here because nothing below re-reads an
                    // object.
                    0 -> filedSlotTimesV2 = FiledSlotTimesV2.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing "filedSlotTimesV2" key gives a Data with a null field.
            return FiledSlotTimesV2Query.Data(filedSlotTimesV2)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiledSlotTimesV2Query.Data) {
            writer.name("filedSlotTimesV2")
            FiledSlotTimesV2.obj().nullable().toJson(writer, customScalarAdapters, value.filedSlotTimesV2)
        }
    }

    object FiledSlotTimesV2 : Adapter<FiledSlotTimesV2Query.FiledSlotTimesV2> {
        /**
         * Index 0 is "timesByGrids" and index 1 is "failures"; reordering this list would swap the
         * branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("timesByGrids", "failures")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesV2Query.FiledSlotTimesV2 {
            var timesByGrids: List<FiledSlotTimesV2Query.TimesByGrid?>? = null
            var failures: List<FiledSlotTimesV2Query.Failure?>? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // Accepts a null list as well as null elements inside it; for example [null,
                    // {...}] gives a two-element list whose first entry is null.
                    0 -> timesByGrids = TimesByGrid.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Fields never seen in the JSON stay null in the constructed result.
            return FiledSlotTimesV2Query.FiledSlotTimesV2(timesByGrids, failures)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiledSlotTimesV2Query.FiledSlotTimesV2) {
            writer.name("timesByGrids")
            // Both keys are always written, as JSON null when the value is missing.
            TimesByGrid.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.timesByGrids)
            writer.name("failures")
            Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
        }
    }

    object TimesByGrid : Adapter<FiledSlotTimesV2Query.TimesByGrid> {
        val RESPONSE_NAMES: List<String> = listOf("slotGridType", "slotTimes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesV2Query.TimesByGrid {
            var slotGridType: String? = null
            var slotTimes: List<FiledSlotTimesV2Query.SlotTime?>? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter turns a JSON null into a Kotlin null.
                    0 -> slotGridType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> slotTimes = SlotTime.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FiledSlotTimesV2Query.TimesByGrid(slotGridType, slotTimes)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiledSlotTimesV2Query.TimesByGrid) {
            writer.name("slotGridType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slotGridType)
            writer.name("slotTimes")
            SlotTime.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.slotTimes)
        }
    }

    object SlotTime : Adapter<FiledSlotTimesV2Query.SlotTime> {
        /**
         * All three values are kept as plain strings; no date or time parsing happens here, so
         * callers must interpret start and end themselves.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "start", "end")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesV2Query.SlotTime {
            var id: String? = null
            var start: String? = null
            var end: String? = null
            // Keys may appear in any order; each listed key is matched by its index and others are
            // skipped by selectName.
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> start = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> end = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A slot object with only "id" yields null start and end.
            return FiledSlotTimesV2Query.SlotTime(id, start, end)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiledSlotTimesV2Query.SlotTime) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("start")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.start)
            writer.name("end")
            // Keys are written in the order id, start, end regardless of the order they were read
            // in.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.end)
        }
    }

    object Failure : Adapter<FiledSlotTimesV2Query.Failure> {
        /**
         * Index 0 is "message" and index 1 is "type", matching the two branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("message", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesV2Query.Failure {
            var message: String? = null
            var type: FiledSlotTimesFailureType? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The enum adapter is wrapped with nullable() so a JSON null type becomes a
                    // null field instead of reaching the enum conversion.
                    1 -> type = FiledSlotTimesFailureType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Either field can be null if its key was absent.
            return FiledSlotTimesV2Query.Failure(message, type)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiledSlotTimesV2Query.Failure) {
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("type")
            // A null type is written as JSON null through the same nullable() wrapper used when
            // reading.
            FiledSlotTimesFailureType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        }
    }
}
