/*
 * Gson adapter that reads a LocalDate from a JSON string and writes one back, handing both
 * directions to DateFormatter so the text format is set in one place.
 */
package com.alrato.sdk.shared.utils.javatime

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.extensions.DateFormatter
import java.lang.reflect.Type
import java.time.LocalDate

class LocalDateAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDate {
        // A null element becomes an empty string, so parse never receives null.
        return DateFormatter.parse(json?.asString ?: "")
    }

    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        return JsonPrimitive(src?.let { DateFormatter.format(it) })
    }
}
