/*
 * Lists the failure kinds a session can report.
 */
package com.alrato.sdk.services.authentication.graph.model

enum class SessionFailure {

    SOFT_LOCKED,
    HARD_LOCKED,
    ACCOUNT_ALREADY_EXISTS,
    RETAIL_SESSION_ERROR,
    CREATE_ACCOUNT_ERROR,
    UNKNOWN__;

    companion object {

        /**
         * Matches the name exactly, case included, and returns null instead of throwing when no
         * constant matches.
         */
        fun of(value: String) =
            runCatching { SessionFailure.valueOf(value) }.getOrNull()
    }
}
