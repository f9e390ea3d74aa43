/*
 * Converts remote rich-text blocks into Html.Block trees, turning type and style strings into
 * enums and rewriting href links.
 */
package richtext

import android.net.Uri
import com.alrato.sdk.domain.core.mitatra.Html
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextAttribute
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock
import app.url.UrlProvider

class HtmlBlockMapper(private val urlProvider: UrlProvider) {
    /**
     * Recurses into children, and a null child list becomes an empty list.
     */
    fun toBlock(block: RemoteRichTextMessageBlock): Html.Block {
        return Html.Block(
            style = block.style.parseStyle(),
            type = block.type.parseType(),
            text = block.text,
            attributes = block.attributes.createAttributes(),
            children = block.children?.map(::toBlock) ?: emptyList()
        )
    }

    /**
     * Only span is recognised, so any other value, including null, maps to BLOCK.
     */
    private fun String?.parseType() =
        when (this) {
            "span" -> Html.Type.SPAN
            else -> Html.Type.BLOCK
        }

    private fun String?.parseStyle() =
        when (this) {
            "bold" -> Html.Style.BOLD
            "italics" -> Html.Style.ITALICS
            "underline" -> Html.Style.UNDERLINE
            "anchor" -> Html.Style.ANCHOR
            "paragraph" -> Html.Style.PARAGRAPH
            else -> null
        }

    /**
     * Yields null when there are no attributes or no href, and otherwise a single-entry href map.
     */
    private fun RemoteRichTextAttribute?.createAttributes() =
        this
            ?.href
            ?.let { url ->
                mapOf(
                    "href" to resolveUrl(url)
                )
            }

    // Links without a host are resolved against the base URL.
    private fun resolveUrl(url: String): String {
        val uri = Uri.parse(url)
        // For example, /help/faq.html becomes the base URL followed by help/faq, while a URL with
        // a host is kept whole apart from a trailing .html.
        val path = if (uri.host == null) urlProvider.baseRestUrl + uri.path?.removePrefix("/") else uri.toString()
        return path.removeSuffix(".html")
    }

    companion object
}
