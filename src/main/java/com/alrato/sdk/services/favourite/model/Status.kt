/*
 * The three phases a NetworkState can report for an operation.
 */
package com.alrato.sdk.services.favourite.model

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
