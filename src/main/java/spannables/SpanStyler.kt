package spannables

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

object SpanStyler {

    /**
     * Returns [text] with the first occurrence of [substring] set in the font [fontRes]. The
     * search ignores case under [locale]; when [substring] is absent or the font can't be loaded
     * the text comes back unstyled.
     */
    fun styleSubstring(
        text: String,
        substring: String,
        context: Context,
        @FontRes fontRes: Int,
        locale: Locale,
    ): CharSequence {
        val start = text.lowercase(locale).indexOf(substring.lowercase(locale))
        val typeface = ResourcesCompat.getFont(context, fontRes)
        if (start < 0 || substring.isEmpty() || typeface == null) {
            return text
        }
        return SpannableString(text).apply {
            setSpan(TypefaceSpan(typeface), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
