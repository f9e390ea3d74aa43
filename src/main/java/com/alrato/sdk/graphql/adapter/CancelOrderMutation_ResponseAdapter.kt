/*
 * Reads and writes the cancelOrder mutation result as CancelOrderMutation models. Data delegates
 * the cancelOrder object to CancelOrder, which reads a list of failures through Failure. Each
 * failure element is buffered, scanned for __typename, rewound, and read again whole by the
 * OrderFailure fragment adapter, and both results are kept together. Writing goes through the same
 * adapters in the same order.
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
import com.alrato.sdk.graphql.CancelOrderMutation
import com.alrato.sdk.graphql.fragment.OrderFailureImpl_ResponseAdapter

object CancelOrderMutation_ResponseAdapter {

    object Data : Adapter<CancelOrderMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("cancelOrder")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelOrderMutation.Data {
            var _cancelOrder: CancelOrderMutation.CancelOrder? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The field may be JSON null, giving a null cancelOrder. The object is read
                    // without buffering because CancelOrder does not rewind.
                    0 -> _cancelOrder = CancelOrder.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If cancelOrder never appeared in the JSON, Data receives null, just as it does for
            // an explicit null.
            return CancelOrderMutation.Data(_cancelOrder)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelOrderMutation.Data) {
            writer.name("cancelOrder")
            CancelOrder.obj().nullable().toJson(writer, customScalarAdapters, value.cancelOrder)
        }
    }

    object CancelOrder : Adapter<CancelOrderMutation.CancelOrder> {
        val RESPONSE_NAMES: List<String> = listOf("failures")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelOrderMutation.CancelOrder {
            var _failures: List<CancelOrderMutation.Failure?>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The failures list may be null, and so may any entry in it. Each non-null
                    // entry is buffered by obj(true) before Failure reads it, which is what makes
                    // the rewind in Failure possible.
                    0 -> _failures = Failure.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CancelOrderMutation.CancelOrder(_failures)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelOrderMutation.CancelOrder) {
            writer.name("failures")
            Failure.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
        }
    }

    object Failure : Adapter<CancelOrderMutation.Failure> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelOrderMutation.Failure {
            var _typename: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Rewinding only works because the element was buffered, and it restarts reading at
            // this element's first field for the fragment adapter.
            reader.rewind()
            val orderFailure = OrderFailureImpl_ResponseAdapter.OrderFailure.fromJson(reader, customScalarAdapters)
            // A failure element without __typename makes the !! throw.
            return CancelOrderMutation.Failure(__typename = _typename!!, orderFailure = orderFailure)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelOrderMutation.Failure) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Fragment fields are written inside the same object, following __typename.
            OrderFailureImpl_ResponseAdapter.OrderFailure.toJson(writer, customScalarAdapters, value.orderFailure)
        }
    }
}
