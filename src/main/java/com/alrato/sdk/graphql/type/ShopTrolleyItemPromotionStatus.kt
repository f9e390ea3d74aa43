/*
 * Maps the triggered and untriggered states of a trolley item promotion to a Kotlin enum and its
 * Apollo enum descriptor. Only the two real states are known values.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ShopTrolleyItemPromotionStatus(val rawValue: String) {
    TRIGGERED("TRIGGERED"),
    UNTRIGGERED("UNTRIGGERED"),
    /**
     * Returned by safeValueOf for any raw string other than the ones listed here.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "ShopTrolleyItemPromotionStatus",
            values = listOf(
                "TRIGGERED",
                "UNTRIGGERED"
            )
        )

        fun knownValues() = arrayOf(
            TRIGGERED,
            UNTRIGGERED
        )

        /**
         * For example, "TRIGGERED" gives TRIGGERED, while "EXPIRED" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String) =
                values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
