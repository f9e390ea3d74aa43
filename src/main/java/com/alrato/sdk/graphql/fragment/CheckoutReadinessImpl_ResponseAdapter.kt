package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.l
import g5.s_2

import k5.f_2
import k5.g_2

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
                when (reader.t2(RESPONSE_NAMES)) {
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
            writer.g("slotTypeValid")
            l.toJson(writer, customScalarAdapters, value.slotTypeValid)
        }

        fun getRESPONSE_NAMES(): List<String> = RESPONSE_NAMES
    }
}
