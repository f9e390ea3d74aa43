/*
 * Maps ConflictType to and from a JSON string: the string read is passed to safeValueOf, and
 * writing emits the constant's rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.type.ConflictType

public object ConflictType_ResponseAdapter : Adapter<ConflictType> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConflictType {
        // A null string from the reader fails at the !! before safeValueOf is ever called.
        val rawValue = reader.nextString()!!
        return ConflictType.safeValueOf(rawValue)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConflictType) {
        writer.value(value.rawValue)
    }
}
