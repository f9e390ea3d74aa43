/*
 * Declares the enum ValsaNia with a single constant, ALLOWED, and no behavior.
 */
package com.alrato.sdk.services.orders.model

enum class ValsaNia {
    ALLOWED
}
