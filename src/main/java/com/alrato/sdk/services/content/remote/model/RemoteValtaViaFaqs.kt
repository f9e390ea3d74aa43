/*
 * Wraps RemoteValtaViaFaqsLocations in a single non-null locations field.
 */
package com.alrato.sdk.services.content.remote.model

internal data class RemoteValtaViaFaqs(
    val locations: RemoteValtaViaFaqsLocations
)
