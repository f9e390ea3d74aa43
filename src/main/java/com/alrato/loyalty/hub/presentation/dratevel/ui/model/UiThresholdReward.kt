/*
 * Holds one threshold reward's label and display flags, serializable for DrateVelParams.
 */
package com.alrato.loyalty.hub.presentation.dratevel.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class UiThresholdReward(
    val label: String,
    val isUnlocked: Boolean,
    val isCurrentGoal: Boolean,
    val hasProgress: Boolean
)
