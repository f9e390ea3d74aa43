package com.alrato.loyalty.shared.data.remote.model

/**
 * DTO describing the My Alrato discount thresholds.
 *
 * Only [thresholds] is required; the other fields may be absent.
 */
data class RemoteRalteZoThresholds(
    val periodEnd: RemotePeriodEnd?,
    val totalSpent: RemoteFormattedValue?,
    val amountToTargetThreshold: RemoteFormattedValue?,
    val targetThresholdIndex: Int?,
    val thresholds: List<RemoteThreshold>,
)
