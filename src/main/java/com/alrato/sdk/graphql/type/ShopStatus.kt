/*
 * Models the status values for a shop as a Kotlin enum, together with the matching Apollo GraphQL
 * enum descriptor. Raw strings from a response are turned into constants by safeValueOf.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ShopStatus(val rawValue: String) {
    SCANNING("SCANNING"),
    CANCELLED("CANCELLED"),
    PAYING("PAYING"),
    PENDING_RESCAN("PENDING_RESCAN"),
    COMPLETE("COMPLETE"),
    UNFINISHED("UNFINISHED"),
    UNPAID("UNPAID"),
    /**
     * Fallback for any raw string that matches no other constant; it is left out of both type and
     * knownValues.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "ShopStatus",
            values = listOf(
                "SCANNING",
                "CANCELLED",
                "PAYING",
                "PENDING_RESCAN",
                "COMPLETE",
                "UNFINISHED",
                "UNPAID"
            )
        )

        fun knownValues() = arrayOf(
            SCANNING,
            CANCELLED,
            PAYING,
            PENDING_RESCAN,
            COMPLETE,
            UNFINISHED,
            UNPAID
        )

        /**
         * Matching is exact and case-sensitive: "PAYING" gives PAYING, "paying" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String) =
                values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
