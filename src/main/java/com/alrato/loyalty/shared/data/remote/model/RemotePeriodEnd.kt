package com.alrato.loyalty.shared.data.remote.model

/**
 * DTO for the My Alrato thresholds period end: the raw value plus its formatted
 * (display-ready) form.
 */
data class RemotePeriodEnd(
    val value: String,
    val formatted: String,
)
