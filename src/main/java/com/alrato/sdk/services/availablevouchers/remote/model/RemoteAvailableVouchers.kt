/*
 * Pairs the voucher list with total and remaining pick counts.
 */
package com.alrato.sdk.services.availablevouchers.remote.model

internal data class RemoteAvailableVouchers(
    val totalPicks: Int,
    val remainingPicks: Int,
    val rewards: List<RemoteAvailableVoucher>
)
