/*
 * Recursive text content tree: each named node holds optional titles, a link, rich-text blocks and
 * child nodes.
 */
package com.alrato.sdk.services.content.remote.model.text

data class RemoteTextContentNode(
    val childComponents: List<RemoteTextContentNode>?,
    val nodeName: String,
    val title: String?,
    val accordionTitle: String?,
    val link: RemoteLink?,
    val blocks: List<RemoteRichTextMessageBlock>?
)
