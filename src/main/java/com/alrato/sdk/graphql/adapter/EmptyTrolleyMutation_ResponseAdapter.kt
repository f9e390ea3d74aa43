/*
 * Converts the JSON response of the empty-trolley mutation to and from its Kotlin result objects,
 * one nested adapter object per level of the response. Data reads the single "emptyTrolley" key
 * and hands its object to EmptyTrolley, which spreads four keys across Product, Trolley, the
 * ValsaNia adapter and Failure. Product, Trolley and Failure each read only "__typename", rewind
 * the reader and pass the same JSON object again to a fragment adapter, which supplies the rest of
 * the fields. Writing follows the same tree in reverse, always emitting every key in a fixed
 * order.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.alrato.sdk.graphql.fragment.TrolleyFailureImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyProductImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.TrolleyResponseImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.adapter.ValsaNia_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmptyTrolleyMutation_ResponseAdapter {
    object Data : Adapter<EmptyTrolleyMutation.Data> {
        /**
         * The position of each name is the index selectName returns, so the branch numbers in
         * fromJson depend on this order.
         */
        val RESPONSE_NAMES: List<String> = listOf("emptyTrolley")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmptyTrolleyMutation.Data {
            var emptyTrolley: EmptyTrolleyMutation.EmptyTrolley? = null
            while (true) {
                // The loop keeps going while selectName returns a listed index and leaves through
                // the else branch once no further listed field remains.
                when(reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null here gives a null emptyTrolley, and a missing key leaves it null
                    // as well.
                    0 -> emptyTrolley = EmptyTrolley.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EmptyTrolleyMutation.Data(emptyTrolley)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmptyTrolleyMutation.Data) {
            writer.name("emptyTrolley")
            // The obj() wrapper opens and closes the nested JSON object; nullable() writes a JSON
            // null when the value is null.
            EmptyTrolley.obj().nullable().toJson(writer, customScalarAdapters, value.emptyTrolley)
        }
    }

    object EmptyTrolley : Adapter<EmptyTrolleyMutation.EmptyTrolley> {
        /**
         * Index 0 to 3 here maps to the four when branches below; for example a "trolley" key
         * makes selectName return 1.
         */
        val RESPONSE_NAMES: List<String> = listOf("products", "trolley", "valsaNia", "failures")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmptyTrolleyMutation.EmptyTrolley {
            var products: List<EmptyTrolleyMutation.Product?>? = null
            var trolley: EmptyTrolleyMutation.Trolley? = null
            var valsaNia: ValsaNia? = null
            var failures: List<EmptyTrolleyMutation.Failure?>? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // The element objects are read through obj(true), which buffers each one so
                    // that the rewind inside Product can re-read it; a JSON array such as [null,
                    // {...}] keeps its null element in the list.
                    0 -> products = Product.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> trolley = Trolley.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // A null or absent "valsaNia" value leaves the field null.
                    2 -> valsaNia = ValsaNia_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> failures = Failure.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Arguments are positional, so they must stay in the constructor's declared order.
            return EmptyTrolleyMutation.EmptyTrolley(products, trolley, valsaNia, failures)
        }

        /**
         * All four keys are written on every call, with JSON null for missing values, in the order
         * products, trolley, valsaNia, failures.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmptyTrolleyMutation.EmptyTrolley) {
            writer.name("products")
            Product.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.products)
            writer.name("trolley")
            Trolley.obj(true).nullable().toJson(writer, customScalarAdapters, value.trolley)
            writer.name("valsaNia")
            ValsaNia_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.valsaNia)
            writer.name("failures")
            Failure.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
        }
    }

    object Product : Adapter<EmptyTrolleyMutation.Product> {
        /**
         * Only "__typename" is selected here; the object's other fields are read afterwards by the
         * fragment adapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmptyTrolleyMutation.Product {
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding moves the reader back to the start of the current object so the fragment
            // adapter sees every field, including those skipped above; this works because the
            // caller read the object through obj(true).
            reader.rewind()
            val trolleyProduct = TrolleyProductImpl_ResponseAdapter.TrolleyProduct.fromJson(reader, customScalarAdapters)
            // If the object had no "__typename" key, the !! below throws a NullPointerException
            // instead of building a Product.
            return EmptyTrolleyMutation.Product(
                __typename = __typename!!,
                trolleyProduct = trolleyProduct
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmptyTrolleyMutation.Product) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields straight into the same JSON object after
            // "__typename", without opening a new one.
            TrolleyProductImpl_ResponseAdapter.TrolleyProduct.toJson(writer, customScalarAdapters, value.trolleyProduct)
        }
    }

    object Trolley : Adapter<EmptyTrolleyMutation.Trolley> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmptyTrolleyMutation.Trolley {
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rewind as in Product, relying on the buffering from obj(true) in EmptyTrolley.
            reader.rewind()
            val trolleyResponse = TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.fromJson(reader, customScalarAdapters)
            // A missing "__typename" makes the !! below throw.
            return EmptyTrolleyMutation.Trolley(
                __typename = __typename!!,
                trolleyResponse = trolleyResponse
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmptyTrolleyMutation.Trolley) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TrolleyResponseImpl_ResponseAdapter.TrolleyResponse.toJson(writer, customScalarAdapters, value.trolleyResponse)
        }
    }

    object Failure : Adapter<EmptyTrolleyMutation.Failure> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmptyTrolleyMutation.Failure {
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rewind as in Product, so the failure fragment adapter re-reads the whole
            // object.
            reader.rewind()
            val trolleyFailure = TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.fromJson(reader, customScalarAdapters)
            return EmptyTrolleyMutation.Failure(
                __typename = __typename!!,
                trolleyFailure = trolleyFailure
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmptyTrolleyMutation.Failure) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields land in the same object that already holds "__typename".
            TrolleyFailureImpl_ResponseAdapter.TrolleyFailure.toJson(writer, customScalarAdapters, value.trolleyFailure)
        }
    }
}
