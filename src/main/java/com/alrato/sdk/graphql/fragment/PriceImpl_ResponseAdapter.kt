/*
 * Converts a price between JSON and the Price fragment class: fromJson reads name-value pairs into
 * locals in any order, and toJson writes them back in a fixed order. Neither method begins or ends
 * the JSON object, so the caller must have it opened.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PriceImpl_ResponseAdapter {
    public object Price : Adapter<com.alrato.sdk.graphql.fragment.Price> {
        /**
         * Each index here must match its when branch in fromJson; reordering the list alone would
         * swap amount and currencyCode.
         */
        public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

        override public fun fromJson(reader: JsonReader, customScalarAdapters:
                CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Price {
            var amount: Double? = null
            var currencyCode: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required: if either name never appeared, the !! throws
            // NullPointerException here, and a repeated name keeps its last value.
            return com.alrato.sdk.graphql.fragment.Price(
                    amount = amount!!,
                    currencyCode = currencyCode!!
                    )
    }

        override public fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.alrato.sdk.graphql.fragment.Price
        ) {
            writer.name("amount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("currencyCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
  }
}
}
