/*
 * Pick counts: the total, the picks still remaining, and those locked or used.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

data class RemoteIPickProposition(
    val totalPicks: Int,
    val remainingPicks: Int,
    val lockedOrUsedPicks: Int
)
