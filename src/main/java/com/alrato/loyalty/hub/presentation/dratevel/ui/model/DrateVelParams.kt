package com.alrato.loyalty.hub.presentation.dratevel.ui.model

import kotlinx.serialization.Serializable

/**
 * Serializable, so every UiThresholdReward in drateVel must be too.
 */
@Serializable
data class DrateVelParams(
    val periodEnd: String,
    val remainingAmountToNextThreshold: String,
    val drateVel: List<UiThresholdReward>
)
