package com.alrato.sdk.shared.errors

/**
 * Details that a detailed error body can carry.
 */
public object ErrorDetails {

    /**
     * How far an account is locked, as the service names it in a 423 error body.
     */
    public enum class LockState {
        HARD_LOCKED,
        SOFT_LOCKED,
    }
}
