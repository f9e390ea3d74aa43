/*
 * Converts the mutation's JSON response to InitiateMelbeLioMutation models and back, with one
 * nested adapter per object level. Data.fromJson hands the melbeLio object to MelbeLio, and
 * MelbeLio hands each element of the failures array to Failure. Failure reads __typename, rewinds,
 * and lets OrderFailureImpl_ResponseAdapter read the same element to fill orderFailure. That
 * rewind depends on MelbeLio wrapping Failure in obj(true), which buffers each element so it can
 * be read twice. toJson walks the same levels in the same order.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.InitiateMelbeLioMutation
import com.alrato.sdk.graphql.fragment.OrderFailureImpl_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter set for the amend-order mutation response: Data, then MelbeLio, then its Failure list.
 */
object InitiateMelbeLioMutation_ResponseAdapter {
    object Data : Adapter<InitiateMelbeLioMutation.Data> {
        val RESPONSE_NAMES = listOf("melbeLio")

        /**
         * Fields are matched by their index in RESPONSE_NAMES, so a result of 0 means "melbeLio".
         * Any other result from selectName ends the loop, and the object is built from whatever
         * was read up to then.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateMelbeLioMutation.Data {
            var melbeLio: InitiateMelbeLioMutation.MelbeLio? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // A missing or null melbeLio leaves Data.melbeLio as null.
                0 -> melbeLio = MelbeLio.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return InitiateMelbeLioMutation.Data(
              melbeLio = melbeLio
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateMelbeLioMutation.Data) {
            writer.name("melbeLio")
            // nullable() writes a JSON null when melbeLio is null, so the key is always written.
            MelbeLio.obj().nullable().toJson(writer, customScalarAdapters, value.melbeLio)
        }
    }

    object MelbeLio : Adapter<InitiateMelbeLioMutation.MelbeLio> {
        val RESPONSE_NAMES = listOf("failures")

        /**
         * failures stays null when the key is absent or its value is JSON null. An empty array
         * gives an empty list. An array like [null, {...}] gives a two-element list whose first
         * entry is null, because each element is wrapped in nullable().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateMelbeLioMutation.MelbeLio {
            var failures: List<InitiateMelbeLioMutation.Failure?>? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) is needed here because Failure.fromJson calls reader.rewind(), which
                // relies on the element having been buffered by this wrapper.
                0 -> failures = Failure.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return InitiateMelbeLioMutation.MelbeLio(
              failures = failures
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateMelbeLioMutation.MelbeLio) {
            writer.name("failures")
            Failure.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
        }
    }

    object Failure : Adapter<InitiateMelbeLioMutation.Failure> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * If the element has no __typename, the !! below throws a NullPointerException, and it
         * does so only after the fragment has already been read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateMelbeLioMutation.Failure {
            var __typename: String? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val orderFailure = OrderFailureImpl_ResponseAdapter.OrderFailure.fromJson(reader, customScalarAdapters)
            return InitiateMelbeLioMutation.Failure(
              __typename = __typename!!,
              orderFailure = orderFailure
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateMelbeLioMutation.Failure) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields after __typename, into the same JSON object
            // that obj(true) opened around this adapter. That is why no beginObject or endObject
            // appears here.
            OrderFailureImpl_ResponseAdapter.OrderFailure.toJson(writer, customScalarAdapters, value.orderFailure)
        }
    }
}
