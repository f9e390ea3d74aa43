/*
 * Translates the ProductReview fragment between JSON and its data class, reading averageRating as
 * a nullable double and reviewCount as a nullable int, then writing both back under the same
 * names. The caller owns the surrounding JSON object.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductReviewImpl_ResponseAdapter {
    public object ProductReview : Adapter<com.alrato.sdk.graphql.fragment.ProductReview> {
        /**
         * Index 0 maps to averageRating and 1 to reviewCount in the when below.
         */
        public val RESPONSE_NAMES: List<String> = listOf("averageRating", "reviewCount")

        override public fun fromJson(reader: JsonReader, customScalarAdapters:
                CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductReview {
            var averageRating: Double? = null
            var reviewCount: Int? = null
            // Names can come in either order; the loop ends on any selectName result besides 0 or
            // 1.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> reviewCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing field leaves its property null rather than throwing.
            return com.alrato.sdk.graphql.fragment.ProductReview(
                    averageRating = averageRating,
                    reviewCount = reviewCount
                    )
    }

        override public fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.alrato.sdk.graphql.fragment.ProductReview
        ) {
            // Both names are always written, with null values passed to the nullable adapters.
            writer.name("averageRating")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                    value.averageRating)
            writer.name("reviewCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters,
                    value.reviewCount)
  }
}
}
