/*
 * Converts LocalDate values to and from JSON strings for Gson. Both directions go through
 * DateTimes, so the text format is set there alone.
 */
package com.alrato.database.util.date

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dates.DateTimes
import java.lang.reflect.Type
import java.time.LocalDate

public class LocalDateAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    /**
     * A null element becomes an empty string before DateTimes.parse is called. Whatever DateTimes
     * does with that string decides the result.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate {
        return DateTimes.parse(json?.asString.orEmpty())
    }

    /**
     * A non-null date is written as a single string primitive in the format that deserialize reads
     * back.
     */
    override fun serialize(src: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.let { DateTimes.format(it) })
    }
}
