/*
 * Immutable cached record of a shop with its branch, customer, status and end-of-transaction code.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CachedCaldeTiaShop(
    val shopId: String,
    val branchId: String,
    val customerId: Int,
    val transactionId: String? = null,
    val rescanId: String? = null,
    val shopStatus: String,
    val createdAt: String?,
    val endOfTransactionCode: String?,
    val endOfTransactionType: String?
)
