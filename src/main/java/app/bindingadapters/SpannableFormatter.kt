package app.bindingadapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Styles one piece of a text as a link: its own font, an optional underline and a click span.
 */
object SpannableFormatter {

    /**
     * Finds the first clickableText inside spannable and styles that range; the text is returned
     * unchanged when clickableText is empty or not found.
     */
    fun applyClickableText(
        spannable: SpannableString,
        clickableText: String?,
        context: Context,
        @FontRes fontRes: Int,
        clickableSpan: ClickableSpan?,
        underline: Boolean,
    ): SpannableString {
        if (clickableText.isNullOrEmpty()) return spannable
        val start = spannable.indexOf(clickableText)
        if (start < 0) return spannable
        val end = start + clickableText.length
        ResourcesCompat.getFont(context, fontRes)?.let {
            spannable.setSpan(TypefaceSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (underline) {
            spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        clickableSpan?.let {
            spannable.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
