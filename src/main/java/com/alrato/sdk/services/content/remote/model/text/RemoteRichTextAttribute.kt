package com.alrato.sdk.services.content.remote.model.text

import com.google.gson.annotations.SerializedName as c_2

/**
 * Null when the block carries no link target.
 */
data class RemoteRichTextAttribute(
    @c_2("href") val href: String?
)
