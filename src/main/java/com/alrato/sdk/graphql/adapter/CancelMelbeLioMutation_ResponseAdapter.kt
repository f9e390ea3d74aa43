/*
 * Converts the JSON result of the cancelMelbeLio mutation to and from CancelMelbeLioMutation model
 * objects, with one adapter per nesting level. Data hands the cancelMelbeLio object to
 * CancelMelbeLio, which reads the failures list and passes each element to Failure. Failure reads
 * __typename, rewinds the reader, and lets the OrderFailure fragment adapter read the same element
 * again. toJson follows the same chain, writing field names and values while the obj() wrappers
 * open and close each JSON object.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.CancelMelbeLioMutation
import com.alrato.sdk.graphql.fragment.OrderFailureImpl_ResponseAdapter

object CancelMelbeLioMutation_ResponseAdapter {

    object Data : Adapter<CancelMelbeLioMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("cancelMelbeLio")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelMelbeLioMutation.Data {
            var _cancelMelbeLio: CancelMelbeLioMutation.CancelMelbeLio? = null

            // Reads fields until selectName gives an index outside RESPONSE_NAMES. If
            // cancelMelbeLio never appears it stays null, which Data accepts.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null here into a null cancelMelbeLio. A plain obj()
                    // without buffering is enough because CancelMelbeLio never rewinds.
                    0 -> _cancelMelbeLio = CancelMelbeLio.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CancelMelbeLioMutation.Data(_cancelMelbeLio)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelMelbeLioMutation.Data) {
            writer.name("cancelMelbeLio")
            // Only the field name and value are written here; the braces of the surrounding object
            // come from the caller.
            CancelMelbeLio.obj().nullable().toJson(writer, customScalarAdapters, value.cancelMelbeLio)
        }
    }

    object CancelMelbeLio : Adapter<CancelMelbeLioMutation.CancelMelbeLio> {
        val RESPONSE_NAMES: List<String> = listOf("failures")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelMelbeLioMutation.CancelMelbeLio {
            var _failures: List<CancelMelbeLioMutation.Failure?>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both nullable() layers matter: the outer one allows failures itself to be
                    // null, the inner one allows single entries to be null. For example, [null,
                    // {...}] gives a two-entry list whose first entry is null. obj(true) buffers
                    // each element so Failure can rewind it.
                    0 -> _failures = Failure.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CancelMelbeLioMutation.CancelMelbeLio(_failures)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelMelbeLioMutation.CancelMelbeLio) {
            writer.name("failures")
            Failure.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
        }
    }

    object Failure : Adapter<CancelMelbeLioMutation.Failure> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelMelbeLioMutation.Failure {
            var _typename: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Goes back to the start of this buffered element, so the fragment adapter reads every
            // field from the beginning rather than from where the __typename loop stopped.
            reader.rewind()
            val orderFailure = OrderFailureImpl_ResponseAdapter.OrderFailure.fromJson(reader, customScalarAdapters)
            // _typename!! throws when the element has no __typename field, so the response must
            // include one.
            return CancelMelbeLioMutation.Failure(__typename = _typename!!, orderFailure = orderFailure)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelMelbeLioMutation.Failure) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same JSON object as __typename and are written
            // after it.
            OrderFailureImpl_ResponseAdapter.OrderFailure.toJson(writer, customScalarAdapters, value.orderFailure)
        }
    }
}
