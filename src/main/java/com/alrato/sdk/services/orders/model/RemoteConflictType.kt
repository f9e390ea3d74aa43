package com.alrato.sdk.services.orders.model

import app.extensions.Checks

/**
 * Conflict types, looked up by name through [Companion.safeValueOf].
 */
public enum class RemoteConflictType {
    SOFT,
    HARD,
    ;

    public companion object {
        /**
         * Gives null instead of throwing when no constant matches name.
         */
        public fun safeValueOf(name: String): RemoteConflictType? = values()
            .find { Checks.namesMatch(it.name, name) }
    }
}
