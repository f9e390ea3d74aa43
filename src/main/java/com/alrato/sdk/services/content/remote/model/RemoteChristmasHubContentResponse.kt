/*
 * Wraps a Christmas hub's slot locations in one non-null response field.
 */
package com.alrato.sdk.services.content.remote.model

internal data class RemoteChristmasHubContentResponse(val locations: RemoteChristmasHubContentLocations)
