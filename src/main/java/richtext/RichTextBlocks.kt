/*
 * Finds the first top-level block matching a type, and for paragraphs also a style, without
 * searching inside children.
 */
package richtext

import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock

fun List<RemoteRichTextMessageBlock>.findFirstParagraph(): RemoteRichTextMessageBlock? =
    this.firstOrNull { it.type == "block" && it.style == "paragraph" }

fun List<RemoteRichTextMessageBlock>.findFirstSpan(): RemoteRichTextMessageBlock? =
    this.firstOrNull { it.type == "span" }
