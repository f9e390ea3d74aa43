/*
 * Wraps a single status string, kept as raw text rather than a typed value.
 */
package com.alrato.sdk.services.valtavia.model

data class RemoteValtaViaStatusResponse(
    val status: String,
)
