package com.alrato.sdk.domain.core.session

/**
 * Holder of Threshold Rewards pilot participation status.
 */
interface DrateVelPilot {
    /**
     * Nullable, so there is a third state besides in and out of the pilot.
     */
    suspend fun isUserInDrateVelPilot(): Boolean?
    suspend fun setUserIsInDrateVelPilot(isInPilot: Boolean)
}
