/*
 * Reads a ValsaNia value from a JSON string via safeValueOf and writes it back as its rawValue
 * string.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.type.ValsaNia

public object ValsaNia_ResponseAdapter : Adapter<ValsaNia> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ValsaNia {
        // No null can be returned: a null string from the reader makes the !! throw.
        val rawValue = reader.nextString()!!
        return ValsaNia.safeValueOf(rawValue)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: ValsaNia) {
        writer.value(value.rawValue)
    }
}
