/*
 * Lists two currency codes. fromName matches one through equalsIgnoreCase and falls back to GBP,
 * never null, when none matches.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedCurrencyCode {
    EUR, GBP;

    companion object {
        fun fromName(value: String?): CachedCurrencyCode = CachedCurrencyCode.entries
                .firstOrNull { it.name equalsIgnoreCase value }
                ?: GBP
    }
}
