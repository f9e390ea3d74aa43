/*
 * Maps the ProductImage fragment to and from JSON: fromJson collects four optional string fields
 * in any order, and toJson writes them under the same names. Neither method opens or closes the
 * enclosing JSON object, which is left to the caller.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductImageImpl_ResponseAdapter {
    public object ProductImage : Adapter<com.alrato.sdk.graphql.fragment.ProductImage> {
        /**
         * The position of each name is the index selectName returns, so it must stay aligned with
         * the branches in fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf("extraLarge", "large", "medium",
                "small")

        override public fun fromJson(reader: JsonReader, customScalarAdapters:
                CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductImage {
            var extraLarge: String? = null
            var large: String? = null
            var medium: String? = null
            var small: String? = null
            // The loop stops at the first selectName result outside 0..3, and a repeated name
            // overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> extraLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Absent fields stay null, so an empty object yields a ProductImage with all four
            // values null.
            return com.alrato.sdk.graphql.fragment.ProductImage(
                    extraLarge = extraLarge,
                    large = large,
                    medium = medium,
                    small = small
                    )
    }

        override public fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.alrato.sdk.graphql.fragment.ProductImage
        ) {
            // Every field is written, null ones included, in the order extraLarge, large, medium,
            // small.
            writer.name("extraLarge")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.extraLarge)
            writer.name("large")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.large)
            writer.name("medium")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.medium)
            writer.name("small")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.small)
  }
}
}
