/*
 * Converts the ProductServings fragment to and from JSON, reading max and min as nullable ints in
 * any order and writing them back as max then min. The enclosing object is opened and closed by
 * the caller.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductServingsImpl_ResponseAdapter {
    public object ProductServings : Adapter<com.alrato.sdk.graphql.fragment.ProductServings> {
        /**
         * List position gives the selectName index: 0 is max, 1 is min.
         */
        public val RESPONSE_NAMES: List<String> = listOf("max", "min")

        override public fun fromJson(reader: JsonReader, customScalarAdapters:
                CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductServings {
            var max: Int? = null
            var min: Int? = null
            // The loop ends at the first selectName result that is neither 0 nor 1; a repeated
            // name overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No check relates min to max, and either may be null.
            return com.alrato.sdk.graphql.fragment.ProductServings(
                    max = max,
                    min = min
                    )
    }

        override public fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.alrato.sdk.graphql.fragment.ProductServings
        ) {
            writer.name("max")
            NullableIntAdapter.toJson(writer, customScalarAdapters,
                    value.max)
            writer.name("min")
            NullableIntAdapter.toJson(writer, customScalarAdapters,
                    value.min)
  }
}
}
