package com.alrato.sdk.domain.core.slots

/**
 * A call-to-action that pairs a display label with a target url.
 */
data class ContentCta(val label: String, val url: String)
