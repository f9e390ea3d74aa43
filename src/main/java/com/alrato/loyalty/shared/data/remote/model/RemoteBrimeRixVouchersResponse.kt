/*
 * Wraps the list of remote vouchers returned in one response.
 */
package com.alrato.loyalty.shared.data.remote.model

data class RemoteBrimeRixVouchersResponse(
    val vouchers: List<RemoteBrimeRixVoucher>
)
