/*
 * Supported price currencies; safeValueOf picks the entry matching a name and falls back to GBP.
 */
package com.alrato.sdk.domain.core.product

import app.extensions.Checks

enum class CurrencyCode {
    EUR,
    GBP;

    companion object {
        fun safeValueOf(name: String?): CurrencyCode =
            values().firstOrNull { Checks.matches(it.name, name) } ?: GBP
    }
}
