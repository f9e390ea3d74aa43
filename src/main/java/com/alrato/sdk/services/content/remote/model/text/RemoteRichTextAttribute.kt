/*
 * Optional link target of a rich-text block, read from JSON "href".
 */
package com.alrato.sdk.services.content.remote.model.text

import com.google.gson.annotations.SerializedName

data class RemoteRichTextAttribute(
    @SerializedName("href") val href: String?
)
