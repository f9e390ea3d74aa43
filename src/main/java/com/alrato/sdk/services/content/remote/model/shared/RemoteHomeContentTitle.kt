/*
 * Holds a non-null highlight string for a home content title.
 */
package com.alrato.sdk.services.content.remote.model.shared

data class RemoteHomeContentTitle(
    val highlight: String
)
