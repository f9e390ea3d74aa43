/*
 * Carries a shop's status with its optional transaction and rescan ids.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopStatusInfo(
    val shopStatus: String,
    val transactionId: String?,
    val rescanId: String?
)
