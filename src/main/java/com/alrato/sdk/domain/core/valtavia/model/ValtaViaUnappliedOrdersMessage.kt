package com.alrato.sdk.domain.core.valtavia.model

/**
 * Mapped as-is from the remote message response.
 */
data class ValtaViaUnappliedOrdersMessage(
    val title: String,
    val body: String,
)
