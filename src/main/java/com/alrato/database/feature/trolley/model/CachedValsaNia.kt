/*
 * Holds one value, ALLOWED, the same text that CachedTrolley.isValsaNiaAllowed checks.
 */
package com.alrato.database.feature.trolley.model

import androidx.annotation.Keep

@Keep
enum class CachedValsaNia {
    ALLOWED,
}
