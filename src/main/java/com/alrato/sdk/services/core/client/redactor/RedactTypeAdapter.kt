package com.alrato.sdk.services.core.client.redactor

import app.annotations.HiltFieldOrTypeMarker
import app.datetime.GsonHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes objects as JSON, replacing the values of fields marked with [HiltFieldOrTypeMarker]
 * by a redaction mark. A class carrying the annotation itself is written as the mark alone.
 */
class RedactTypeAdapter : TypeAdapter<Any>() {

    private val gson: Gson = GsonHelper.gson

    /**
     * Reads into Gson's generic object form; nothing is redacted on the way in.
     */
    override fun read(input: JsonReader?): Any = gson.fromJson(input, Any::class.java)

    override fun write(out: JsonWriter, value: Any?) {
        if (value == null) {
            out.jsonValue(gson.toJson(value as JsonElement?))
            return
        }

        // A class marked as a whole is written as a single JSON string, so none of its fields
        // appear.
        if (value::class.java.getAnnotation(HiltFieldOrTypeMarker::class.java) != null) {
            out.jsonValue(gson.toJson(REDACTED))
            return
        }

        // Redact any field with a [HiltFieldOrTypeMarker] annotation, under its serialized name if it has one
        val obj = gson.toJsonTree(value)
        // Only fields declared on the runtime class are redacted. A marked field that Gson left
        // out of the tree, such as a null value, is still added back as the mark.
        value::class.java.declaredFields
            .filter { field -> field.getAnnotation(HiltFieldOrTypeMarker::class.java) != null }
            .forEach { field ->
                (field.getAnnotation(SerializedName::class.java)?.value ?: field.name)
                .let { obj?.asJsonObject?.addProperty(it, REDACTED) }
            }

        out.jsonValue(gson.toJson(obj))
    }

    companion object {
        const val REDACTED = "■■■"
    }

}
