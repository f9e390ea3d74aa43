/*
 * Models rich slot-message text as a tree of Block nodes that render themselves to an HTML string.
 * BLOCK nodes become a tag named by their Style, with attributes and recursively built children,
 * and SPAN nodes are the text leaves.
 */
package com.alrato.sdk.domain.core.mitatra

import app.utils2.nullIfBlank

class Html {

    data class Block(
        val style: Style?,
        val type: Type,
        val text: String?,
        val attributes: Map<String, String>?,
        val children: List<Block>
    ) {

        /**
         * Builds the attribute part of the tag, for example {href=x} gives ` href="x"`; a null or
         * empty map gives "", because a lone " " prefix is blank and falls through to the empty
         * default.
         */
        private fun buildAttributes(): String =
            attributes
                ?.entries
                ?.map { "${it.key}=\"${it.value}\"" }
                ?.joinToString(prefix = " ", separator = " ")
                .nullIfBlank() ?: ""

        private fun buildChildren(): String =
            children.joinToString(" ") { it.build() }

        fun build(): String {

            return when (type) {
                // Children are rendered recursively and joined with single spaces; text is not
                // used for a BLOCK.
                Type.BLOCK -> "<${style?.value}${buildAttributes()}>${buildChildren()}</${style?.value}>"
                // A SPAN renders only its trimmed text, or "" if it is null; style, attributes and
                // children are not used.
                Type.SPAN -> text.orEmpty().trim()
            }
        }
    }

    enum class Style(val value: String) {
        PARAGRAPH("p"),
        ANCHOR("a"),
        BOLD("b"),
        ITALICS("i"),
        UNDERLINE("u")
    }

    enum class Type {
        BLOCK,
        SPAN
    }
}
