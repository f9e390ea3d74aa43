/*
 * Groups an optional message and an optional action, either or both of which may be null.
 */
package com.alrato.sdk.services.valtavia.model

data class RemoteValtaViaUnappliedOrdersResponse(
    val message: RemoteValtaViaUnappliedOrdersMessageResponse?,
    val action: RemoteValtaViaUnappliedOrdersActionResponse?,
)
