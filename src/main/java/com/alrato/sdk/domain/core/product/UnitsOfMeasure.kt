/*
 * Units of measure carrying the step and cap that Quantity's inc and dec use.
 */
package com.alrato.sdk.domain.core.product

import app.extensions.Checks

enum class UnitsOfMeasure(
    val increment: Float,
    val maxAmount: Float
) {
    KGM(increment = 1f, maxAmount = 99.99f),
    GRM(increment = 100f, maxAmount = 9999f),
    LBR(increment = 1f, maxAmount = 99f),
    C62(increment = 1f, maxAmount = 99f);

    fun isC62(): Boolean = this == C62

    companion object {
        /**
         * Returns the first entry whose name matches, or C62 when none does.
         */
        fun safeValueOf(name: String?): UnitsOfMeasure =
            values().firstOrNull { Checks.matches(it.name, name) } ?: C62
    }
}
