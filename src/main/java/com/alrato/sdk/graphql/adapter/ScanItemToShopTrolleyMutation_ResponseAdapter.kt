/*
 * Converts the ScanItemToShopTrolleyMutation response between JSON and its models. Data reads the
 * scanItemToShopTrolley object through ScanItemToShopTrolley, wrapped in obj(true) so the object
 * is buffered. ScanItemToShopTrolley reads __typename, rewinds, and passes the same object to
 * ShopTrolleyImpl_ResponseAdapter to build the shopTrolley fragment. toJson writes __typename
 * first and then the fragment's fields into the same object.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.ScanItemToShopTrolleyMutation
import com.alrato.sdk.graphql.fragment.ShopTrolleyImpl_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScanItemToShopTrolleyMutation_ResponseAdapter {
    object Data : Adapter<ScanItemToShopTrolleyMutation.Data> {
        val RESPONSE_NAMES = listOf("scanItemToShopTrolley")

        /**
         * This field has no nullable() wrapper, and the result is forced with !!. A response
         * without scanItemToShopTrolley therefore throws instead of producing a Data with a null
         * field.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScanItemToShopTrolleyMutation.Data {
            var scanItemToShopTrolley: ScanItemToShopTrolleyMutation.ScanItemToShopTrolley? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> scanItemToShopTrolley = ScanItemToShopTrolley.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return ScanItemToShopTrolleyMutation.Data(
              scanItemToShopTrolley = scanItemToShopTrolley!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScanItemToShopTrolleyMutation.Data) {
            writer.name("scanItemToShopTrolley")
            ScanItemToShopTrolley.obj(true).toJson(writer, customScalarAdapters, value.scanItemToShopTrolley)
        }
    }

    object ScanItemToShopTrolley : Adapter<ScanItemToShopTrolleyMutation.ScanItemToShopTrolley> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * The first pass matches only __typename and stops at the first result other than 0.
         * rewind() then returns to the start of the object, so the fragment adapter sees every
         * field, including ones this loop never read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScanItemToShopTrolleyMutation.ScanItemToShopTrolley {
            var __typename: String? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val shopTrolley = ShopTrolleyImpl_ResponseAdapter.ShopTrolley.fromJson(reader, customScalarAdapters)
            return ScanItemToShopTrolleyMutation.ScanItemToShopTrolley(
              __typename = __typename!!,
              shopTrolley = shopTrolley
            )
        }

        /**
         * __typename is written first, and then the fragment adds its fields into the object that
         * obj(true) opened in Data.toJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScanItemToShopTrolleyMutation.ScanItemToShopTrolley) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ShopTrolleyImpl_ResponseAdapter.ShopTrolley.toJson(writer, customScalarAdapters, value.shopTrolley)
        }
    }
}
