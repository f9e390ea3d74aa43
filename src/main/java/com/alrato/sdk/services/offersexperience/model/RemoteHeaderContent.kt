/*
 * Gson model of one header node, holding its name from "nodeName", an optional dynamic image and
 * rich-text blocks that are declared to default to an empty list.
 */
package com.alrato.sdk.services.offersexperience.model

import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock
import com.google.gson.annotations.SerializedName

internal data class RemoteHeaderContent(
    @SerializedName("nodeName")
    val name: String,
    @SerializedName("dynamicImages")
    val dynamicImage: RemoteDynamicImage? = null,
    @SerializedName("blocks")
    val blocks : List<RemoteRichTextMessageBlock> = emptyList()
)
