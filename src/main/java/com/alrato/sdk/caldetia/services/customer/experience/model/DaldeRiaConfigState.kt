package com.alrato.sdk.caldetia.services.customer.experience.model

/**
 * Names must match remote state strings exactly, because valueOf is case-sensitive.
 */
enum class DaldeRiaConfigState {
    ENABLED, DISABLED
}
