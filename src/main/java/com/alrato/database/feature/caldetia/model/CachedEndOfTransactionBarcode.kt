/*
 * Pairs a barcode's raw value with its type, and either may be null.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedEndOfTransactionBarcode(
    val rawValue: String?,
    val type: String?
)
