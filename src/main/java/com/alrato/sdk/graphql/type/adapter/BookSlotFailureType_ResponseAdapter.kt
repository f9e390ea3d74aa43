/*
 * Converts the BookSlotFailureType enum to and from the JSON string that represents it, using
 * rawValue for writing and safeValueOf for reading.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.type.BookSlotFailureType

public object BookSlotFailureType_ResponseAdapter : Adapter<BookSlotFailureType> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookSlotFailureType {
        // The !! turns a null string from the reader into a NullPointerException rather than a
        // null result.
        val rawValue = reader.nextString()!!
        return BookSlotFailureType.safeValueOf(rawValue)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookSlotFailureType) {
        writer.value(value.rawValue)
    }
}
