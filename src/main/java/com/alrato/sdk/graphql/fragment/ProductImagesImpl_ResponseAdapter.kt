/*
 * Reads and writes the ProductImages fragment as JSON: fromJson fills four nullable string locals
 * by matching names against RESPONSE_NAMES, then builds the data class, and toJson emits the same
 * four names. The enclosing object's begin and end markers are not handled here, so callers must
 * wrap these calls.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductImagesImpl_ResponseAdapter {
    public object ProductImages : Adapter<com.alrato.sdk.graphql.fragment.ProductImages> {
        /**
         * Index 0 is small through 3 for extraLarge; the when in fromJson relies on this order.
         */
        public val RESPONSE_NAMES: List<String> = listOf("small", "medium", "large", "extraLarge")

        override public fun fromJson(reader: JsonReader, customScalarAdapters:
                CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductImages {
            var small: String? = null
            var medium: String? = null
            var large: String? = null
            var extraLarge: String? = null
            // Each pass consumes one name and its value; any result other than 0 to 3 ends the
            // loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> extraLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No field is required: a missing name leaves null, and a name seen twice keeps its
            // last value.
            return com.alrato.sdk.graphql.fragment.ProductImages(
                    small = small,
                    medium = medium,
                    large = large,
                    extraLarge = extraLarge
                    )
    }

        override public fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.alrato.sdk.graphql.fragment.ProductImages
        ) {
            // Writes all four names even when the value is null, from small up to extraLarge.
            writer.name("small")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.small)
            writer.name("medium")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.medium)
            writer.name("large")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.large)
            writer.name("extraLarge")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.extraLarge)
  }
}
}
