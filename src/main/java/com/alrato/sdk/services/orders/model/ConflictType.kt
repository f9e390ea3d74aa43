/*
 * Declares two conflict levels, SOFT and HARD, with no attached behavior.
 */
package com.alrato.sdk.services.orders.model

enum class ConflictType {
    SOFT,
    HARD
}
