/*
 * Enumerates four fixed cooking statuses, with no lookup helper or extra data attached.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep

@Keep
enum class CachedCookingStatus {
    COOK, HEAT, SERVE, HEAT_OR_SERVE
}
