/*
 * Groups a shop status with its optional transaction and rescan identifiers.
 */
package com.alrato.caldetia.domain.models.shop

data class CaldeTiaShopStatusInfo(
    val shopStatus: CaldeTiaShopStatus,
    val transactionId: TransactionId?,
    val rescanId: RescanId?
)
