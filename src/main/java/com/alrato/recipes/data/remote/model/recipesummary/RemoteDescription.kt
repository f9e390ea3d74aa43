/*
 * Pairs optional plain text with optional rich text blocks, so either, both or neither may be
 * present.
 */
package com.alrato.recipes.data.remote.model.recipesummary

import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock

data class RemoteDescription(
    val plainText: String?,
    val blocks: List<RemoteRichTextMessageBlock>?
)
