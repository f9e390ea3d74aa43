/*
 * Maps slot dates failure kinds to a Kotlin enum and its Apollo enum descriptor. Known values are
 * a validation error and an unavailable API, and UNKNOWN__ catches the rest.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SlotDatesFailureType(val rawValue: String) {
    VALIDATION_ERROR("VALIDATION_ERROR"),
    API_UNAVAILABLE("API_UNAVAILABLE"),
    /**
     * Kept out of type and knownValues, so it stands only for strings that match nothing.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "SlotDatesFailureType",
            values = listOf(
                "VALIDATION_ERROR",
                "API_UNAVAILABLE"
            )
        )

        fun knownValues() = arrayOf(
            VALIDATION_ERROR,
            API_UNAVAILABLE
        )

        /**
         * The match is exact, so "API_UNAVAILABLE" gives API_UNAVAILABLE and any other spelling
         * gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String) =
                values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
