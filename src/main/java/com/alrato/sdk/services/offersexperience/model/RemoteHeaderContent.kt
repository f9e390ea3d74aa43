package com.alrato.sdk.services.offersexperience.model

import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Header node; its name picks its role in RemoteOffersContent, and missing lists default to empty.
 */
internal data class RemoteHeaderContent(
    @JsonName("nodeName")
    val name: String,
    @JsonName("dynamicImages")
    val dynamicImage: RemoteDynamicImage? = null,
    @JsonName("blocks")
    val blocks : List<RemoteRichTextMessageBlock> = emptyList()
)
