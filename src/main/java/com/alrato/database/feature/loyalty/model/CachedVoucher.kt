/*
 * Carries a voucher's text, state, dates and barcode as plain strings, with optional product
 * details nested in a CachedVoucherProductInfo.
 */
package com.alrato.database.feature.loyalty.model

import androidx.annotation.Keep

/**
 * Only chooseByDate has a default, so every other field must be passed when constructing, even the
 * nullable ones.
 */
@Keep
data class CachedVoucher(
    val id: String,
    val name: String,
    val description: String,
    val fallbackImage: String?,
    val state: String,
    val productInfo: CachedVoucherProductInfo?,
    val supportedCategory: String,
    val originalCategory: String,
    val usageChannel: String?,
    val userBarcode: String?,
    val promoCode: String,
    val startDate: String,
    val endDate: String,
    val lastUpdated: String,
    val isSponsored: Boolean,
    val chooseByDate: String? = null,
    val lineNumber: String?,
)
