/*
 * Applies fonts, a color, underline and click spans to Android spannable text, either over a
 * search term found in a string or over <b>-tagged runs of markup. Fonts are wrapped in
 * CustomTypefaceSpan and loaded through ResourcesCompat or TypefaceProvider, and a font span is
 * left out whenever its font resolves to null. highlightSearchTerm goes through
 * buildHighlightedString and originalIndex for case-insensitive matching. formatHtmlWithTypefaces
 * combines parseHtml with extractBoldSegments and stripUnderlineTags, while formatWithTypefaces
 * walks the bold tags by hand.
 */
package app.bindingadapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import app.colors.resolveColor
import app.resources7.FontIds
import java.util.Locale

object SearchHighlighter {

    /**
     * Wraps the whole text in one foreground color span, with the color resolved from the resource
     * id by resolveColor.
     */
    @SuppressLint("ResourceType")
    fun applyColorSpan(
        text: String,
        context: Context,
        @ColorRes color: Int
    ): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(resolveColor(context, color)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Case-insensitive highlight: the whole string takes the secondFontId font, and the first
     * match of searchTerm takes the medium alt font, which TypefaceProvider caches after its first
     * load.
     */
    fun highlightSearchTerm(
        searchableString: String,
        searchTerm: String,
        context: Context,
        secondFontId: Int,
        locale: Locale
    ): SpannableString {

        return buildHighlightedString(
            searchableString = searchableString,
            searchTerm = searchTerm,
            context = context,
            secondFontId = secondFontId,
            typeface = TypefaceProvider.getMediumAltTypeface(context),
            locale = locale
        )
    }

    /**
     * Turns <b>/<strong> markup into a builder in which each bold run gets the bold font and the
     * text before each run gets the base font, while text after the last run is appended with no
     * span. Example "Hi <b>Bob</b> now": "Hi " gets 0..3 in the base font, "Bob" gets 3..6 in the
     * bold font, and " now" is added unstyled, giving "Hi Bob now".
     */
    fun formatWithTypefaces(
        stringToFormat: String,
        context: Context,
        @FontRes boldTypeFacePathId: Int = FontIds.gill_sans_nova_semi_bold,
        @FontRes baseTypeFacePathId: Int = FontIds.gill_sans_nova_light
    ): SpannableStringBuilder {

        // Strong tags in either case become b, then every other tag is deleted; the lookahead also
        // spares any tag whose text starts with b or /b, so <br> survives, and uppercase <B> is
        // removed.
        val strToFormat = stringToFormat
            .replace("<strong>", "<b>", ignoreCase = true)
            .replace("</strong>", "</b>", ignoreCase = true)
            .replace("<(?!b|/b)[^>]*>".toRegex(), "")

        // Only a string holding both markers enters the loop; otherwise the cleaned string comes
        // back with no spans.
        return if (strToFormat.contains("<b>") && strToFormat.contains("</b>")) {
            val builder = SpannableStringBuilder()
            var searchFrom = 0
            // start of the previous closing tag, -1 before the first bold block
            var previousClose = -1
            while (true) {
                val openIndex = strToFormat.indexOf("<b>", searchFrom)
                // +3 skips the three characters of <b>. The closing search starts at openIndex+2,
                // the '>' of that marker, so it can only find a later </b>.
                val boldStart = openIndex + 3
                val closeIndex = strToFormat.indexOf("</b>", openIndex + 2)
                // closeIndex+3 is the '>' of </b>, past the closed block, so the next search finds
                // the following <b>.
                searchFrom = closeIndex + 3
                // previousClose+4 skips the closing tag's four characters; in the example, 9
                // becomes 13 and " now" is appended.
                if (openIndex == -1 && previousClose != -1) {
                    // no more bold blocks: append the text after the last closing tag
                    previousClose += 4
                    return builder.append(strToFormat.substring(previousClose, strToFormat.length))
                }
                // A <b> with no later </b>, e.g. the second one in "<b>a</b> <b>c", makes the
                // method return the whole cleaned string as plain text, tags included, and drop
                // what was built.
                if (openIndex == -1 || closeIndex == -1) {
                    return SpannableStringBuilder(strToFormat)
                }
                // Later blocks always start after an earlier </b>, so only a string that begins
                // with <b> skips this prefix step.
                if (openIndex != 0) {
                    // text before this bold block gets the base typeface
                    val baseTypeface = ResourcesCompat.getFont(context, baseTypeFacePathId)
                    if (baseTypeface != null) {
                        // First block: the prefix is the start of the builder, so its span offsets
                        // equal its string offsets.
                        if (previousClose == -1) {
                            builder.append(strToFormat.substring(0, openIndex))
                            builder.setSpan(
                                CustomTypefaceSpan(baseTypeface),
                                0,
                                openIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            // Later blocks: the plain run lies between the end of the previous
                            // </b> and this <b>. Its span is measured back from the builder's end,
                            // because builder offsets lag strToFormat by every tag removed so far.
                            previousClose += 4
                            val plainText = strToFormat.substring(previousClose, openIndex)
                            builder.append(plainText)
                            builder.setSpan(
                                CustomTypefaceSpan(baseTypeface),
                                builder.length - plainText.length,
                                builder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                val boldText = strToFormat.substring(boldStart, closeIndex)
                // Recorded before appending, because builder positions differ from strToFormat
                // positions.
                val boldSpanStart = builder.length
                builder.append(boldText)
                // Looked up again for each block; when it is null, the text is still appended,
                // only without a span.
                val boldTypeface = ResourcesCompat.getFont(context, boldTypeFacePathId)
                if (boldTypeface != null) {
                    builder.setSpan(
                        CustomTypefaceSpan(boldTypeface),
                        boldSpanStart,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Stops when this </b> ends the string, so there is no trailing text; "<b>A</b>"
                // has closeIndex 4 and length 8.
                if (openIndex == -1 || closeIndex == -1 || closeIndex == strToFormat.length - 4) {
                    break
                }
                previousClose = closeIndex
            }
            builder
        } else {
            SpannableStringBuilder(strToFormat)
        }
    }

    /**
     * Marks only the first case-sensitive occurrence of searchTerm. The caller's SpannableString
     * is changed in place and returned as the same instance, and is untouched when there is no
     * match. Font, optional underline and click span all cover one range, and the font is skipped
     * if it does not load.
     */
    fun applySearchSpans(
        searchableString: SpannableString,
        searchTerm: String,
        context: Context,
        typefaceId: Int,
        clickAction: ClickableSpan?,
        shouldUnderline: Boolean = false
    ): SpannableString {
        val start = searchableString.indexOf(searchTerm)

        if (start != -1) {
            val typeface = ResourcesCompat.getFont(context, typefaceId)
            typeface?.let {
                searchableString.setSpan(
                    CustomTypefaceSpan(it),
                    start,
                    start + searchTerm.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (shouldUnderline) {
                searchableString.setSpan(
                    UnderlineSpan(),
                    start,
                    start + searchTerm.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            searchableString.setSpan(
                clickAction,
                start,
                start + searchTerm.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return searchableString
    }

    /**
     * The whole string first gets the secondFontId font, then the match gets the given typeface as
     * a second span over its range. A null typeface means no highlight at all.
     */
    private fun buildHighlightedString(
        searchableString: String,
        searchTerm: String,
        context: Context,
        secondFontId: Int,
        typeface: Typeface?,
        locale: Locale
    ): SpannableString {
        val spannedString = SpannableString(searchableString)

        // set typeface for whole searchString
        val customTypeface = ResourcesCompat.getFont(context, secondFontId)
        customTypeface?.let {
            spannedString.setSpan(
                CustomTypefaceSpan(it),
                0,
                searchableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // set the given typeface for the search term found in string
        typeface?.let {
            // Both sides are lowercased with the same locale, so the index found is in lowered
            // coordinates, not the original's.
            val loweredTerm = searchTerm.lowercase(locale)
            val lowerStart = searchableString.lowercase(locale).indexOf(loweredTerm)
            if (lowerStart != -1) {
                // Both ends are mapped back, since lowercasing can change length; for "AbC" and
                // "bc", lowerStart is 1 and the span becomes 1..3.
                val start = originalIndex(searchableString, lowerStart, locale)
                val end = originalIndex(searchableString, lowerStart + loweredTerm.length, locale)
                spannedString.setSpan(
                    CustomTypefaceSpan(it),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannedString
    }

    /**
     * Returns the shortest prefix length whose lowercased form reaches lowerIndex characters, or
     * text.length if none does, lowercasing each prefix again. If "İ" lowercases to two
     * characters, as outside Turkish locales, lowerIndex 2 in "İx" maps back to 1.
     */
    private fun originalIndex(text: String, lowerIndex: Int, locale: Locale): Int {
        var i = 0
        while (i < text.length && text.substring(0, i).lowercase(locale).length < lowerIndex) {
            i++
        }
        return i
    }

    /**
     * Collects, in order, the text inside each exact lowercase <b>...</b> pair. The lazy group
     * stops at the nearest </b>, and because '.' excludes line breaks, a block spanning lines is
     * not matched.
     */
    private fun extractBoldSegments(input: String): List<String> {
        val pattern = Regex("<b>(.*?)</b>")
        return pattern.findAll(input).map { it.groupValues[1] }.toList()
    }

    /**
     * Each segment is found by its first occurrence in the parsed text, so in "a <b>a</b>" the
     * first "a" receives the bold span. A segment still holding other raw tags or entities matches
     * only if that exact text appears. Strong tags are not read as bold here.
     */
    fun formatHtmlWithTypefaces(
        context: Context,
        input: String,
        @FontRes baseTypefaceId: Int = FontIds.gill_sans_nova_light,
        @FontRes boldTypefaceId: Int = FontIds.gill_sans_nova_semi_bold
    ): SpannableString {
        // Parsed positions differ from the raw input, since tags are removed and entities decoded,
        // so bold runs are located by text search, not by offset.
        val cleanString = parseHtml(input)
        val spannedString = SpannableString(cleanString)

        // Apply base typeface to the entire string
        TypefaceProvider.loadTypeface(context, baseTypefaceId)?.let { baseTypeface ->
            spannedString.setSpan(
                CustomTypefaceSpan(baseTypeface),
                0,
                spannedString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Apply bold typeface to matching segments based on original HTML
        val boldSegments = extractBoldSegments(stripUnderlineTags(input))
        boldSegments.forEach { boldText ->
            val boldTypeface = TypefaceProvider.loadTypeface(context, boldTypefaceId)
            boldTypeface?.let {
                val start = spannedString.indexOf(boldText)
                // the raw segment may not appear in the parsed text, e.g. when it holds HTML entities
                if (start != -1) {
                    val end = start + boldText.length
                    spannedString.setSpan(
                        CustomTypefaceSpan(it),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannedString
    }

    /**
     * Unwraps each lowercase <u>...</u> pair through group 1, so "<b>a <u>b</u></b>" yields the
     * bold segment "a b".
     */
    private fun stripUnderlineTags(input: String): String {
        val pattern = Regex("<u>(.*?)</u>")
        return input.replace(pattern, "$1")
    }
}
