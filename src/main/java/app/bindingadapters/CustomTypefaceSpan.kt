package app.bindingadapters

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Custom typeface span.
 *
 * @param typeface Typeface set on the paint when drawing and measuring the spanned text
 */
class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    /**
     * The typeface is set for both drawing and measuring so that measured width matches the drawn
     * glyphs. A null paint is ignored.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.let { applyTypeface(tp) }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    private fun applyTypeface(tp: TextPaint) {
        tp.typeface = typeface
    }
}
