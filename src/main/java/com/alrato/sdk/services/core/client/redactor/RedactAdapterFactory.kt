/*
 * A Gson factory that returns a RedactTypeAdapter for any type whose class, or one of its own
 * declared fields, carries HiltFieldOrTypeMarker. For every other type it returns null, so Gson
 * moves on to its other adapters.
 */
package com.alrato.sdk.services.core.client.redactor

import app.annotations.HiltFieldOrTypeMarker
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class RedactAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        // declaredFields skips inherited fields, so a marker on a superclass field is not detected
        // here.
        fun containsRedactedFields(clazz: Class<*>): Boolean {
            return !(clazz.getAnnotation(HiltFieldOrTypeMarker::class.java) == null
                    && clazz.declaredFields.all { it.getAnnotation(HiltFieldOrTypeMarker::class.java) == null })
        }

        // A null token yields null, the same as an unmarked type.
        if (type != null) {
            @Suppress("UNCHECKED_CAST")
            return type.rawType
                ?.takeIf { containsRedactedFields(it) }
                ?.let { RedactTypeAdapter() as TypeAdapter<T> }
        }

        return null
    }

}
