/*
 * Describes the product linked to a voucher; only image and packageSize are optional, defaulting
 * to null.
 */
package com.alrato.database.feature.loyalty.model

import androidx.annotation.Keep

@Keep
data class CachedVoucherProductInfo(
    val lineNumber: String,
    val productId: String,
    val name: String,
    val image: String? = null,
    val packageSize: String? = null,
    val isSponsored: Boolean,
)
