package com.alrato.sdk.domain.core.slots

/**
 * Nudge content whose title and subtitle default to empty strings, with an optional
 * call-to-action.
 */
data class ContentBookSlotNudge(
    val title: String = "",
    val subtitle: String = "",
    val contentCta: ContentCta? = null
)
