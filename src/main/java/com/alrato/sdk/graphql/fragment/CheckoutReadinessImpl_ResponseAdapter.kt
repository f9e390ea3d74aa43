package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.NullableBooleanAdapter as l
import com.apollographql.apollo3.api.CustomScalarAdapters as s_2

import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

object CheckoutReadinessImpl_ResponseAdapter {
    object CheckoutReadiness : b_2<com.alrato.sdk.graphql.fragment.CheckoutReadiness> {
        /**
         * Each name's position is its branch index in fromJson, so index 0 must stay
         * "slotTypeValid".
         */
        private val RESPONSE_NAMES: List<String> = listOf("slotTypeValid")

        override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.CheckoutReadiness {
            var _slotTypeValid: Boolean? = null
            while (true) {
                // Any result other than 0 ends the loop, and slotTypeValid then stays null if it
                // never matched.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _slotTypeValid = l.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.alrato.sdk.graphql.fragment.CheckoutReadiness(
                    slotTypeValid = _slotTypeValid
            )
        }

        /**
         * The field name is always written, even when slotTypeValid is null.
         */
        override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.CheckoutReadiness) {
            writer.name("slotTypeValid")
            l.toJson(writer, customScalarAdapters, value.slotTypeValid)
        }

        fun getRESPONSE_NAMES(): List<String> = RESPONSE_NAMES
    }
}
