/*
 * Converts FiledSlotTimesFailureType to and from JSON strings. Reading hands the string to
 * safeValueOf, which decides how any string, recognised or not, is mapped, and writing emits
 * rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.type.FiledSlotTimesFailureType

public object FiledSlotTimesFailureType_ResponseAdapter : Adapter<FiledSlotTimesFailureType> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            FiledSlotTimesFailureType {
        // Throws NullPointerException via !! if the reader yields a null string.
        val rawValue = reader.nextString()!!
        return FiledSlotTimesFailureType.safeValueOf(rawValue)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: FiledSlotTimesFailureType) {
        writer.value(value.rawValue)
    }
}
