/*
 * Converts Android spanned text and simple <b> markup into Compose AnnotatedStrings.
 * toAnnotatedString copies the trimmed text and replays bold, italic, underline and link spans at
 * shifted offsets, storing each link's URL under the "url" tag. formatBoldTags splits a string on
 * bold markers and alternates two caller-given styles.
 */
package app.bindingadapters

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Only StyleSpan, UnderlineSpan and URLSpan are carried over, and every other span type is
 * dropped. Offsets are read from the Spanned and shifted to match its trimmed text.
 */
fun toAnnotatedString(spanned: Spanned): AnnotatedString = buildAnnotatedString {
    val text = spanned.toString()
    val trimmed = text.trim()
    // offset counts the leading whitespace that trim removes. For "  Hi" it is 2, so a span at
    // 2..4 becomes 0..2, and coerceIn clamps spans lying in the trimmed whitespace.
    val offset = text.length - text.trimStart().length
    append(trimmed)
    spanned.getSpans(0, spanned.length, Any::class.java).forEach {
        val start = (spanned.getSpanStart(it) - offset).coerceIn(0, trimmed.length)
        val end = (spanned.getSpanEnd(it) - offset).coerceIn(0, trimmed.length)
        when (it) {
            is StyleSpan -> spanStyleForStyle(it.style)?.let { span -> addStyle(span, start, end) }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is URLSpan -> {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
                    start,
                    end
                )
                addStringAnnotation(
                    tag = "url",
                    annotation = it.url.toString(),
                    start = start,
                    end = end
                )
            }
        }
    }
}

/**
 * Formats a string with tags in to an AnnotatedString with a specific span style for each block.
 */
fun formatBoldTags(
    stringToFormat: String,
    boldSpanStyle: SpanStyle,
    defaultSpanStyle: SpanStyle
): AnnotatedString {
    var strToFormat = stringToFormat.replace("<strong>", "<b>", ignoreCase = true)
    strToFormat = strToFormat.replace("</strong>", "</b>", ignoreCase = true)
    // Only exact <b> and </b> survive this pattern; every other tag, uppercase <B> included, is
    // removed.
    strToFormat = strToFormat.replace("<(?!/?b>)[^>]*>".toRegex(), "")

    return if (strToFormat.contains("<b>") && strToFormat.contains("</b>")) {
        // Blocks alternate plain and bold: "a<b>b</b>c" gives ["a","b","c"], with index 1 bold. A
        // leading <b> leaves an empty first block, which keeps bold text at odd indexes.
        val blocks = strToFormat.split("<b>", "</b>")
        buildAnnotatedString {
            blocks.forEachIndexed { index, blockToFormat ->
                val shouldBeBold = index % 2 == 1
                withStyle(if (shouldBeBold) boldSpanStyle else defaultSpanStyle) {
                    append(blockToFormat)
                }
            }
        }
    } else {
        AnnotatedString(strToFormat)
    }
}

/**
 * BOLD_ITALIC and NORMAL return null, so those spans are dropped.
 */
private fun spanStyleForStyle(style: Int): SpanStyle? = when (style) {
    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
    else -> null
}
