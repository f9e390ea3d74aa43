package com.alrato.sdk.services.content.remote.model.text

import com.google.gson.annotations.SerializedName as c_2

/**
 * Null blocks and an empty list are distinct cases for callers.
 */
data class RemoteRichTextMessage(
    @c_2("blocks") val blocks: List<RemoteRichTextMessageBlock>?
)
