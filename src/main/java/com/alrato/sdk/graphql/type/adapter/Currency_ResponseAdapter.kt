/*
 * Reads a Currency from a JSON string through safeValueOf and writes one back as its rawValue
 * string.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.type.Currency

public object Currency_ResponseAdapter : Adapter<Currency> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Currency {
        // The non-null assertion means this adapter never returns null; a null string from the
        // reader throws here.
        val rawValue = reader.nextString()!!
        return Currency.safeValueOf(rawValue)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Currency) {
        writer.value(value.rawValue)
    }
}
