/*
 * Holds one order warning's type and an optional resolution action.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep

@Keep
data class CachedOrderWarning(
    val type: String,
    val resolutionAction: String?
)
