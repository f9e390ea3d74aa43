package com.alrato.loyalty.shared.data.remote.model

/**
 * Request body of updateNotificationSeen: the kind of notification the customer has now seen,
 * e.g. "NEW_REWARDS_UNLOCKED".
 */
data class AcknowledgeUnlockedRewardsBody(
    val notificationType: String,
)
