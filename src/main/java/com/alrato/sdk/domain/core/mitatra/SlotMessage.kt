package com.alrato.sdk.domain.core.mitatra

/**
 * A slot message with a severity type, a title and an optional HTML body that renders through
 * Html.Block.build.
 */
data class SlotMessage(
    val type: MessageType,
    val title: String,
    val html: Html.Block?
)
