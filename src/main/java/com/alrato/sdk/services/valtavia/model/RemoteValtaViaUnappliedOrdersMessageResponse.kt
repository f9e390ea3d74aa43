package com.alrato.sdk.services.valtavia.model

/**
 * Title and body are both required and can never be null.
 */
data class RemoteValtaViaUnappliedOrdersMessageResponse(
    val title: String,
    val body: String,
)
