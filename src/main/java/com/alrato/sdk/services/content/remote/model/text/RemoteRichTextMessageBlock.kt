package com.alrato.sdk.services.content.remote.model.text

import com.google.gson.annotations.SerializedName as c_2

/**
 * Blocks nest through children, so readers of this tree must recurse.
 */
data class RemoteRichTextMessageBlock(
    @c_2("type") val type: String,
    @c_2("style") val style: String?,
    @c_2("children") val children: List<RemoteRichTextMessageBlock>?,
    @c_2("text") val text: String?,
    @c_2("attributes") val attributes: RemoteRichTextAttribute?
)
