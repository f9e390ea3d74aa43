/*
 * Converts between JSON and the CheckoutReadiness data class through Apollo's Adapter interface.
 * fromJson matches the current object's keys against RESPONSE_NAMES and reads slotTypeValid when
 * it is found. toJson writes that single field back under the same key.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CheckoutReadinessImpl_ResponseAdapter {
    object CheckoutReadiness : Adapter<com.alrato.sdk.graphql.fragment.CheckoutReadiness> {
        /**
         * Each key's position here is the index selectName returns, so 0 in the when below means
         * slotTypeValid.
         */
        private val RESPONSE_NAMES: List<String> = listOf("slotTypeValid")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.CheckoutReadiness {
            // Stays null when the key is absent, and also when its value is JSON null, so a
            // missing field and an explicit null give the same result.
            var _slotTypeValid: Boolean? = null
            while (true) {
                // Any result other than 0, including the end-of-object signal, leaves the loop
                // with whatever has been read so far.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _slotTypeValid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.alrato.sdk.graphql.fragment.CheckoutReadiness(
                    slotTypeValid = _slotTypeValid
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.CheckoutReadiness) {
            writer.name("slotTypeValid")
            // A null value is written as JSON null rather than being left out.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.slotTypeValid)
        }

        /**
         * Returns the same list that fromJson matches against.
         */
        fun getRESPONSE_NAMES(): List<String> = RESPONSE_NAMES
    }
}
