/*
 * Names three session operations: logging out, fetching a session and refreshing one.
 */
package com.alrato.sdk.services.authenticator.model

internal enum class AuthAction {
    LOGGING_OUT,
    FETCHING_SESSION,
    REFRESHING_SESSION
}
