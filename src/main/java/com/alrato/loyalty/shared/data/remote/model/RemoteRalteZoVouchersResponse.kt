package com.alrato.loyalty.shared.data.remote.model

/**
 * Wire DTO for the My Alrato vouchers response: the vouchers plus the milestone.
 */
data class RemoteRalteZoVouchersResponse(
    val vouchers: List<RemoteRalteZoVoucher>,
    val milestone: RemoteMilestone,
)
