package com.alrato.loyalty.shared.data.remote.model

/**
 * DTO for a single entry of the My Alrato discount-threshold ladder: the minimum
 * spend required, and whether the customer has reached it.
 */
data class RemoteThreshold(
    val minimumSpend: RemoteFormattedValue,
    val hasAchieved: Boolean,
)
