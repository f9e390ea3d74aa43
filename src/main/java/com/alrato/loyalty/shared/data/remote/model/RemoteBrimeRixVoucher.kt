/*
 * Remote voucher entry; every field is nullable, so callers must handle absence.
 */
package com.alrato.loyalty.shared.data.remote.model

data class RemoteBrimeRixVoucher(
    val categories: List<String>?,
    val titleLines: List<String>?,
    val imageUrl: String?,
    val website: String?
)
