/*
 * Wraps RemoteLandingScreenContentLocations in a single non-null locations field.
 */
package com.alrato.sdk.services.content.remote.model

internal data class RemoteLandingScreenContentResponse(
    val locations: RemoteLandingScreenContentLocations
)
