/*
 * Gson-mapped rich-text block; only its type is declared non-null.
 */
package com.alrato.sdk.services.content.remote.model.text

import com.google.gson.annotations.SerializedName

/**
 * Children reuse this type, so a block forms a tree of arbitrary depth.
 */
data class RemoteRichTextMessageBlock(
    @SerializedName("type") val type: String,
    @SerializedName("style") val style: String?,
    @SerializedName("children") val children: List<RemoteRichTextMessageBlock>?,
    @SerializedName("text") val text: String?,
    @SerializedName("attributes") val attributes: RemoteRichTextAttribute?
)
