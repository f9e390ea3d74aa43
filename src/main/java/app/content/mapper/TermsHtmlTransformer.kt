/*
 * Builds a complete terms-and-conditions HTML page from remote content nodes. Each node can add an
 * h3 title, a button link and rich-text blocks. Blocks are turned into tags recursively, using a
 * fixed table of style names. After the body is closed, phone numbers can optionally be wrapped in
 * tel: links across the whole document string.
 */
package app.content.mapper

import android.webkit.URLUtil
import com.alrato.sdk.domain.core.content.HtmlText
import com.alrato.sdk.services.content.remote.model.text.RemoteLink
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextAttribute
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock
import com.alrato.sdk.services.content.remote.model.text.RemoteTextContentNode
import java.util.regex.Matcher
import java.util.regex.Pattern
import logging.Logger

class TermsHtmlTransformer(private val logger: Logger) {

    private fun wrapInH3(text: String) = "<h3>$text</h3>"

    private fun linkPhoneNumbers(sourceText: String): String {
        var text = sourceText
        // Matches numbers shaped as four, three and three digits separated by single spaces, e.g.
        // "0800 123 456". The negative lookahead accepts only the last occurrence of each distinct
        // number, so each number is found once. replace then rewrites every copy of it, e.g. to <a
        // href="tel:0800123456">0800 123 456</a>. The matcher keeps scanning the original string
        // while the rewrites build up in text.
        val matcher: Matcher = Pattern.compile("([0-9]{4} [0-9]{3} [0-9]{3})(?![\\s\\S]*\\1)").matcher(text)
        while (matcher.find()) {
            val match = matcher.group(0) ?: return text
            val telephoneLink = "<a href=\"tel:%1\$s\">%2\$s</a>".format(
                match.replace("""\s+""".toRegex(), ""),
                match
            )
            text = text.replace(match, telephoneLink)
        }
        return text
    }

    /**
     * Returns an empty string for break and for any unknown tag, so those elements get no closing
     * tag; unknown tags are logged only by openingTag.
     */
    private fun closingTag(tag: String?) =
        when (tag) {
            PARAGRAPH -> "</p>"
            BOLD -> "</b>"
            SPAN -> "</span>"
            LIST_ITEM -> "</li>"
            ORDERED_LIST -> "</ol>"
            HEADING2 -> "</h2>"
            UNORDERED_LIST -> "</ul>"
            ANCHOR -> "</a>"
            else -> ""
        }

    /**
     * For an unsupported tag this logs a warning and returns an empty string, so the element's
     * content is still emitted without a wrapper.
     */
    private fun openingTag(tag: String?, link: String?) =
        when (tag) {
            PARAGRAPH -> "<p>"
            BOLD -> "<b>"
            SPAN -> "<span>"
            LIST_ITEM -> "<li>"
            ORDERED_LIST -> "<ol>"
            HEADING2 -> "<h2>"
            UNORDERED_LIST -> "<ul>"
            ANCHOR -> {
                when {
                    link != null -> {
                        val newLink = link.substringBefore("#")
                        "<a href=\"$newLink\">"
                    }
                    else -> "<a>"
                }
            }
            BREAK -> "<br>"
            else -> {
                logger.logWarning("HtmlTransformer", null, "Unsupported html tag: $tag")
                ""
            }
        }

    private fun buttonHtml(link: RemoteLink) =
        "<div><a class=\"button\" href=\"${link.url}\">${link.text}</a></div>"

    /**
     * A block with text is a leaf and is tagged by its type, with no attributes, so an anchor leaf
     * never gets an href. Any other block is tagged by its style, takes its href from attributes
     * and renders its children depth-first between the opening and closing tags; null children
     * give an empty element.
     */
    private fun blockToHtml(block: RemoteRichTextMessageBlock): String {
        return when {
            block.text != null -> {
                wrapText(block.type, block.text, null)
            }
            else -> {
                val stringBuilder = StringBuilder(openingTag(block.style, block.attributes?.href))
                block.children?.forEach { remoteRichTextMessageBlock ->
                    stringBuilder.append(
                        blockToHtml(
                            remoteRichTextMessageBlock
                        )
                    )
                }
                stringBuilder.append(closingTag(block.style))
                stringBuilder.toString()
            }
        }
    }

    private fun wrapText(
        tag: String,
        text: String,
        attributes: RemoteRichTextAttribute?
    ) =
        "${openingTag(tag, attributes?.href)}$text${closingTag(tag)}"

    /**
     * Nodes are rendered in list order, and within a node the title always comes before the button
     * and the button before the blocks. A link whose URL fails URLUtil.isValidUrl is dropped
     * silently. Phone linking runs on the full page, including the head, and only when
     * hasTelephony is true.
     */
    suspend fun buildTermsHtml(nodes: List<RemoteTextContentNode>, hasTelephony: Boolean): HtmlText {
        var html = "<!DOCTYPE html><html lang=\"en-GB\"><head><link rel=\"stylesheet\" href=\"terms.css\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\"><title>Terms and conditions</title></head><body>"
        nodes.forEach { termsNode ->
            termsNode.accordionTitle?.let { accordionTitle ->
                html += wrapInH3(accordionTitle)
            }
            termsNode.link
                ?.let { link ->
                    if (URLUtil.isValidUrl(link.url)) {
                        html += buttonHtml(link)
                    }
                }
            termsNode.blocks?.let { remoteRichTextMessageBlocks ->
                remoteRichTextMessageBlocks.forEach { remoteRichTextMessageBlock ->
                    html += blockToHtml(remoteRichTextMessageBlock)
                }
            }
        }
        html += "</body></html>"
        val processedHtml = if (hasTelephony) linkPhoneNumbers(html) else html
        return HtmlText(processedHtml)
    }

    /**
     * Style and type values from the remote content that have an HTML mapping; comparison is exact
     * and case-sensitive.
     */
    companion object {
        private const val HEADING2 = "heading2"
        private const val PARAGRAPH = "paragraph"
        private const val BOLD = "bold"
        private const val SPAN = "span"
        private const val BREAK = "break"
        private const val UNORDERED_LIST = "unorderedList"
        private const val ORDERED_LIST = "orderedList"
        private const val LIST_ITEM = "listItem"
        private const val ANCHOR = "anchor"
    }
}
