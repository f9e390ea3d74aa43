/*
 * Top-level rich-text message: an optional list of blocks from JSON "blocks".
 */
package com.alrato.sdk.services.content.remote.model.text

import com.google.gson.annotations.SerializedName

data class RemoteRichTextMessage(
    @SerializedName("blocks") val blocks: List<RemoteRichTextMessageBlock>?
)
