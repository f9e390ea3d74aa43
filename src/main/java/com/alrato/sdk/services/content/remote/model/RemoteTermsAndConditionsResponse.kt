/*
 * Flattens a tree of text content nodes into one list and passes it to a transformer that builds
 * terms-and-conditions HTML, with hasTelephony passed through unchanged.
 */
package com.alrato.sdk.services.content.remote.model

import app.content.mapper.TermsHtmlTransformer
import com.alrato.sdk.domain.core.content.HtmlText
import com.alrato.sdk.services.content.remote.model.text.RemoteTextContentNode

data class RemoteTermsAndConditionsResponse(
    val nodes: List<RemoteTextContentNode>? = null
) {

    // Collects nodes with blocks, accordion titles or links, walking children depth-first.
    private fun getRelevantNodes(node: RemoteTextContentNode, list: MutableList<RemoteTextContentNode>): MutableList<RemoteTextContentNode> {

        // A node with blocks is taken whole, and its children are not visited.
        if (!node.blocks.isNullOrEmpty()) {
            list.add(node)
            return list
        }

        if (node.accordionTitle != null) {
            list.add(node)
        }

        if (node.link != null) {
            list.add(node)
        }

        val children = (node.childComponents ?: emptyList()).toMutableList()
        children.forEach {
            getRelevantNodes(it, list)
        }
        return list
    }

    suspend fun toDomain(htmlTransformer: TermsHtmlTransformer, hasTelephony: Boolean): HtmlText {

        val nodes = mutableListOf<RemoteTextContentNode>()
        // getRelevantNodes returns the list it was given, so relevantNodes and nodes stay one
        // list, and nodes ends up holding every collected node in traversal order.
        var relevantNodes: MutableList<RemoteTextContentNode> = nodes

        // If the nodes field is null, the transformer gets an empty list.
        this.nodes?.forEach {
            relevantNodes = getRelevantNodes(it, relevantNodes)
        }
        return htmlTransformer.buildTermsHtml(nodes, hasTelephony)
    }
}
