/*
 * Remote milestone data holding a list of integer voucher indices.
 */
package com.alrato.loyalty.shared.data.remote.model

data class RemoteMilestone(
    val newMilestoneVoucherIndices: List<Int>
)
