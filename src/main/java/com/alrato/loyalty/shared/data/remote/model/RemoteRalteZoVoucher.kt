package com.alrato.loyalty.shared.data.remote.model

/**
 * Wire DTO for a single My Alrato voucher entry.
 * Named distinctly from [RemoteVoucher] to avoid collision.
 */
class RemoteRalteZoVoucher(
    val promoCode: String,
    val type: String,
    val name: String,
    val startDate: String,
    val chooseByDate: String,
    val endDate: String,
    val status: String,
    val state: String,
    val discount: Double,
    val lineNumber: String?,
    val voucherId: String,
    val userBarcode: String,
    val category: String?,
    val usageChannel: String?,
    val product: RemoteProduct,
    val sponsored: Boolean,
    val altImageUrl: String?,
)
